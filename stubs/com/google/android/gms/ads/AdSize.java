// Stand-in for the AdMob SDK (ads are not served here): banner sizes, by height in dp.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Always 50 dp here; AdMob sizes a smart banner by screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
