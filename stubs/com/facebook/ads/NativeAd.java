// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeAd (the real ad SDK is not served here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

/**
 * Any non-empty placement id loads; getters return fixed text, not the ad's assets as in the real
 * SDK, and registering a view only stores it.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean success = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill: empty placement id"));
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "Ad body text";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
