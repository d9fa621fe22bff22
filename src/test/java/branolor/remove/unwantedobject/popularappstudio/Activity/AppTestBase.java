package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import configserver.ConfigServer;

/**
 * Runs the app from its launcher activity against the config-server stand-in on loopback, and
 * follows the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    ConfigServer server;
    int counter = 2;

    @Before
    public void resetStatics() {
        // The splash's statics outlive each test in the shared sandbox.
        splash_screen.adType = "";
        splash_screen.adLoaded = true;
        splash_screen.counter = 2;
        splash_screen.displayMode = 1;
        splash_screen.imageUrl = "";
        splash_screen.redirectUrl = "";
        splash_screen.termsAndConditions = null;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Serves one config for the app's package; the fields not given keep working defaults.
     */
    void serve(String adtype, String image, String redirectUrl, String tc, String fbInterstitial) throws Exception {
        String configs = "{\"" + RuntimeEnvironment.getApplication().getPackageName() + "\": {"
                + "\"banner_key\": \"banner\", \"interstitial_key\": \"interstitial\", \"fb_banner\": \"fb-banner\","
                + "\"fb_interstitial\": \"" + fbInterstitial + "\", \"fb_native\": \"fb-native\", \"counter\": " + counter + ","
                + "\"image\": \"" + image + "\", \"redirect_url\": \"" + redirectUrl + "\", \"adtype\": \"" + adtype + "\","
                + "\"tc\": \"" + tc + "\"}}";
        Path data = tmp.newFile("config.json").toPath();
        Files.writeString(data, configs);
        server = new ConfigServer(data);
        System.setProperty("config.url", server.start());
    }

    /**
     * Launches the launcher activity and waits for its config load and the ad loads it starts.
     */
    splash_screen launch() throws InterruptedException {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        splash_screen splash = (splash_screen) Robolectric.buildActivity(splash_screen.class, start).setup().get();
        awaitHud(splash);
        return splash;
    }

    static void awaitHud(splash_screen splash) throws InterruptedException {
        for (int i = 0; i < 500 && splash.progressHud != null && splash.progressHud.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds the screen that the given one started last, as the system would.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * From the launcher to the home screen; an empty placement fails the interstitial's load, so
     * no ad is shown on the way.
     */
    Popular_MainActivity home(String fbInterstitial) throws Exception {
        serve("facebook", "no image", "", "", fbInterstitial);
        splash_screen splash = launch();
        splash.findViewById(com.finaldestination.unwantedobject.R.id.btnenterapp).performClick();
        shadowOf(getMainLooper()).idle();
        return next(splash, Popular_MainActivity.class);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
