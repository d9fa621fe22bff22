/*
 * Drives the splash screen against a local config server that serve() fills with five values. The
 * tests check that the ad type read from the config picks the ads: Facebook gives a native ad and
 * an interstitial, and AdMob gives a promo image, a banner and links. The enter button passes
 * through any ready interstitial to the home screen. Further tests cover the offline alert with
 * Try Again, a failed ad load, and a config that has no entry for the package. The results are
 * read back through the static fields on splash_screen.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.finaldestination.unwantedobject.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import configserver.ConfigServer;

public class SplashTest extends AppTestBase {

    @Test
    public void facebookConfigBindsNativeAdAndEnterShowsInterstitialOnTheWayHome() throws Exception {
        serve("", "No Image", "", "", "fb-interstitial");
        splash_screen splash = launch();

        // An empty adtype means facebook.
        assertEquals("facebook", splash_screen.adType);
        NativeAdLayout container = splash.findViewById(R.id.native_ad_container);
        // The native ad is inflated into its container as a single child view.
        assertEquals(1, container.getChildCount());
        assertEquals("Advertiser", ((TextView) splash.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Ad body text", ((TextView) splash.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Sponsored", ((TextView) splash.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertTrue(splash_screen.interstitialAd.isAdLoaded());

        splash.findViewById(R.id.btnenterapp).performClick();
        // Once shown, the interstitial reports not loaded until a new one arrives.
        assertFalse("shown, so no longer ready", splash_screen.interstitialAd.isAdLoaded());
        assertTrue(splash.isFinishing());
        next(splash, Popular_MainActivity.class);
        // Runs the posted close callback, which loads the next interstitial.
        shadowOf(getMainLooper()).idle();
        // Closing the ad loads the next one.
        assertTrue(splash_screen.interstitialAd.isAdLoaded());
    }

    @Test
    public void adMobConfigShowsPromoImageAndBannerAndBothLinksOpen() throws Exception {
        // The ad type is given with a space and still reads as "admob" below.
        serve("ad mob", Uri.fromFile(pngFile()).toString(), "https://example.org/promo", "https://example.org/terms", "");
        splash_screen splash = launch();

        assertEquals("admob", splash_screen.adType);
        ImageView promo = splash.findViewById(R.id.imgurl);
        assertEquals(View.VISIBLE, promo.getVisibility());
        // Picasso loads it on its own threads, which batch their answers on the app's clock.
        for (int i = 0; i < 250 && promo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("the promo image loaded", promo.getDrawable());
        RelativeLayout banner = splash.findViewById(R.id.adMobView);
        // The banner is added as the first child of its layout.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        splash.findViewById(R.id.imgurl).performClick();
        // The promo image opens its configured link as ACTION_VIEW.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/promo", opened.getDataString());
        // The pp view opens the second configured link.
        splash.findViewById(R.id.pp).performClick();
        assertEquals("https://example.org/terms", shadowOf(splash).getNextStartedActivity().getDataString());

        // The AdMob interstitial is ready, so Enter shows it on the way home.
        splash.findViewById(R.id.btnenterapp).performClick();
        assertFalse(splash_screen.adMobInterstitial.isLoaded());
        next(splash, Popular_MainActivity.class);
    }

    @Test
    public void emptyLinksDoNothing() throws Exception {
        // Both links are empty, so neither tap may start anything.
        serve("ad mob", "http://127.0.0.1:9/promo.png", "", "", "");
        splash_screen splash = launch();

        splash.findViewById(R.id.imgurl).performClick();
        splash.findViewById(R.id.pp).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTryAgainChecksAgain() throws Exception {
        serve("facebook", "no image", "", "", "");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the mobile and the Wi-Fi network are marked down before launch, so the splash sees
        // no network at all.
        setNetwork(cm, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        setNetwork(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        splash_screen splash = launch();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Offline, no config is read, so the ad type stays empty.
        assertEquals("", splash_screen.adType);

        // Still offline: Try Again shows the alert again.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog instance must be showing, not the first one left open.
        assertTrue(again != alert && again.isShowing());

        // Bringing Wi-Fi up lets the next Try Again go on to read the config.
        setNetwork(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        awaitHud(splash);
        assertEquals("facebook", splash_screen.adType);
    }

    @Test
    public void failedInterstitialLoadStillLeadsHome() throws Exception {
        serve("facebook", "no image", "", "", "");
        splash_screen splash = launch();

        // The config names no interstitial, so none loads and the flag stays false.
        assertFalse(splash_screen.adLoaded);
        splash.findViewById(R.id.btnenterapp).performClick();
        next(splash, Popular_MainActivity.class);
    }

    @Test
    public void withoutAConfigForThePackageEnterStillLeadsHome() throws Exception {
        // An empty JSON object holds no entry for any package.
        Path data = tmp.newFile().toPath();
        Files.writeString(data, "{}");
        server = new ConfigServer(data);
        // Points the app at the new server through the config.url system property, set before
        // launch.
        System.setProperty("config.url", server.start());
        splash_screen splash = launch();

        assertEquals("", splash_screen.adType);
        splash.findViewById(R.id.btnenterapp).performClick();
        next(splash, Popular_MainActivity.class);
    }

    private static void setNetwork(ConnectivityManager cm, int type, NetworkInfo.State state) {
        // Maps the plain state to the detailed state, with subtype 0 and the network always marked
        // available.
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, state));
    }
}
