/*
 * Relays AdMob interstitial events to splash_screen. A load or a failed load sets the static
 * adLoaded flag that openNextScreen reads, and each close requests a new ad into the same static
 * instance.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdMobInterstitialListener extends AdListener {

    final splash_screen.ConfigLoadTask task;

    AdMobInterstitialListener(splash_screen.ConfigLoadTask configLoadTask) {
        this.task = configLoadTask;
    }

    @Override
    public void onAdClosed() {
        splash_screen.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * After a failed load, openNextScreen stops waiting and opens the main screen without an ad.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        splash_screen.adLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        splash_screen.adLoaded = true;
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdOpened() {

    }
}
