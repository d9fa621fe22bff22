/*
 * Receives native ad callbacks for splash_screen and logs each one under the activity's TAG. On
 * load it passes the activity's nativeAd field, not the callback's ad argument, to bindNativeAd,
 * so that field must already reference the ad being loaded. Errors are only logged, which leaves
 * the screen without an ad.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class SplashNativeAdListener implements NativeAdListener {
	final splash_screen activity;

	SplashNativeAdListener(splash_screen activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e(activity.TAG, "Native ad failed to load: " + adError.getErrorMessage());
	}

	@Override
	public void onAdLoaded(Ad ad) {
        Log.d(activity.TAG, "Native ad is loaded and ready to be displayed!");
        activity.bindNativeAd(activity.nativeAd);
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.d(activity.TAG, "Native ad clicked!");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.d(activity.TAG, "Native ad impression logged!");
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
        Log.e(activity.TAG, "Native ad finished downloading all assets.");
	}
}
