/*
 * Receives Facebook Audience Network native ad callbacks for Popular_MainActivity and logs each
 * one under the activity's logTag. Only a successful load does more than log: it hands the ad on
 * to populateNativeAd. Load errors are logged with the SDK's message and are otherwise ignored.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class MainNativeAdListener implements NativeAdListener {
	final Popular_MainActivity activity;

	MainNativeAdListener(Popular_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.d(activity.logTag, "Native ad clicked!");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.d(activity.logTag, "Native ad is loaded and ready to be displayed!");
		// This passes the activity's nativeAd field rather than the ad argument, so that field
		// must already reference the ad being loaded.
		activity.populateNativeAd(activity.nativeAd);
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e(activity.logTag, "Native ad failed to load: " + adError.getErrorMessage());
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.d(activity.logTag, "Native ad impression logged!");
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		Log.e(activity.logTag, "Native ad finished downloading all assets.");
	}
}
