// Stand-in for the AdMob SDK's AdRequest (no registry reached here serves the SDK). It carries
// nothing: no network is used and no real ad is asked for.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Takes no settings, unlike AdMob's builder, which accepts keywords.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
