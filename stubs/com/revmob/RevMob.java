// Stand-in for the RevMob ad SDK (no registry reached here serves it). No network: its banner is
// an empty view that takes no room and its fullscreen ad shows nothing; each call logs what it did.
package com.revmob;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class RevMob {

    private RevMob() {
    }

    public static RevMob start(Activity activity) {
        Log.i("RevMob", "session started for " + activity.getClass().getSimpleName());
        return new RevMob();
    }

    public View createBanner(Activity activity) {
        Log.i("RevMob", "banner created for " + activity.getClass().getSimpleName());
        View banner = new View(activity);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return banner;
    }

    /**
     * Only logs here, unlike RevMob's showFullscreen, which displays an ad over the activity.
     */
    public void showFullscreen(Activity activity) {
        Log.i("RevMob", "fullscreen shown on " + activity.getClass().getSimpleName());
    }
}
