/*
 * Relays Facebook interstitial events to splash_screen in the same way as the AdMob listener: a
 * load sets the static adLoaded flag true, an error sets it false, and a dismissal loads another
 * ad into splash_screen.interstitialAd.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FbInterstitialListener implements InterstitialAdListener {

    final splash_screen.ConfigLoadTask task;

    FbInterstitialListener(splash_screen.ConfigLoadTask configLoadTask) {
        this.task = configLoadTask;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Reloading keeps an ad ready for any later show of the same static interstitial.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        splash_screen.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        splash_screen.adLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        splash_screen.adLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
