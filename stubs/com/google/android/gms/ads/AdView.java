// Stand-in for the AdMob SDK's banner view. It shows nothing, takes no room on screen and uses no
// network; it logs what it is asked to do.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only logs here, unlike AdMob's AdView, which fetches and displays a banner over the network.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner " + adSize + " loaded for " + adUnitId);
    }
}
