// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSize (the real ad SDK is not served here).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
