// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener (the real ad SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }
}
