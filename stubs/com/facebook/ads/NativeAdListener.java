// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeAdListener (the real ad SDK is not served here).
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
