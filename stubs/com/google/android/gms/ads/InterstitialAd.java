// Stand-in for the AdMob SDK's InterstitialAd. No network: a load finishes on the main thread
// after loadAd has returned, as the real one finishes later, and tells the listener set by then.
// Showing it shows nothing real; it logs what it did.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports success on a later main-loop turn, so onAdFailedToLoad never happens, unlike
     * AdMob, whose load goes over the network and may fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.i("InterstitialAd", "interstitial loaded for " + adUnitId);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Only logs here; AdMob's show displays a full-screen ad.
     */
    public void show() {
        Log.i("InterstitialAd", "interstitial shown for " + adUnitId);
    }
}
