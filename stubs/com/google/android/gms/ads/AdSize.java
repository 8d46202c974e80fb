// Stand-in for the AdMob SDK's AdSize: only the size that the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Only SMART_BANNER, with no width or height, unlike AdMob's AdSize.
     */
    public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
