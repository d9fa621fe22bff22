package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.finaldestination.unwantedobject.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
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
    static final int PLAIN = Color.rgb(40, 160, 90);
    static final int SQUARE = Color.rgb(230, 30, 30);
    ConfigServer server;
    int counter = 2;
    // The interstitial placement that pick() serves; an empty one fails its load.
    String fbInterstitial = "";

    @Before
    public void resetStatics() {
        // The splash's statics outlive each test in the shared sandbox.
        splash_screen.adType = "";
        splash_screen.adLoaded = true;
        splash_screen.counter = 2;
        splash_screen.clickCount = 1;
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
        Path data = tmp.newFile().toPath();
        Files.writeString(data, configs);
        stopServer();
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
        splash.findViewById(R.id.btnenterapp).performClick();
        shadowOf(getMainLooper()).idle();
        return next(splash, Popular_MainActivity.class);
    }

    /**
     * A 60x40 picture of one colour with a 10x10 square of another at (20, 10).
     */
    static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PLAIN);
        for (int y = 10; y < 20; y++) {
            for (int x = 20; x < 30; x++) {
                bitmap.setPixel(x, y, SQUARE);
            }
        }
        return bitmap;
    }

    File pngFile() throws Exception {
        File file = tmp.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Picks the image on the home screen and opens the editor the way the app does.
     */
    Popular_BranoLorActivity pick(Uri uri) throws Exception {
        Popular_MainActivity home = home(fbInterstitial);
        grantStorage();
        home.findViewById(R.id.GalleryBtn).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        return next(home, Popular_BranoLorActivity.class);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
