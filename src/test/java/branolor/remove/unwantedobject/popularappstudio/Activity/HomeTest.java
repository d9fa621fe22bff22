/*
 * Drives the home screen. The tests check that the three gallery buttons open a chooser for an
 * image, with pickMode set to 1, 2 or 3, and that a picked image opens the editor. Further tests
 * cover the storage permission flow with a hand-made system answer, the album button, the exit
 * dialog, and the interstitial shown once the shared tap count is reached. The static fields on
 * splash_screen carry the count and the ads from one screen to the next, so several tests set or
 * read them directly.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.finaldestination.unwantedobject.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

public class HomeTest extends AppTestBase {
    /**
     * Both storage permissions in the order the screen asks for them, which assertArrayEquals
     * needs, and the names answer() sends back.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void eachGalleryButtonPicksAnImageForTheEditor() throws Exception {
        Popular_MainActivity home = home("");
        grantStorage();
        int[] buttons = {R.id.GalleryBtn, R.id.GalleryBtn1, R.id.GalleryBtn2};
        // Three taps pass the count once, so both the direct and the paced path are taken.
        for (int mode = 1; mode <= 3; mode++) {
            home.findViewById(buttons[mode - 1]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            // 301 is the request code each pick is started under, and its EXTRA_INTENT carries the
            // GET_CONTENT request for any image type.
            assertEquals(301, pick.requestCode);
            Intent content = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
            assertEquals("image/*", content.getType());
            assertEquals(mode, AppSettings.pickMode);
        }

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Intent.filterEquals ignores extras, so a bare chooser intent matches the picks' request
        // and delivers the chosen Uri under 301.
        shadowOf(home).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Popular_BranoLorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getData());
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutStorageATapAsksAgainAndTheAnswerIsToasted() throws Exception {
        Popular_MainActivity home = home("");
        assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // -1 is PackageManager.PERMISSION_DENIED; the screen answers it with a toast.
        answer(home, -1);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.GalleryBtn1).performClick();
        // The system's permission screen opens again, and no picker.
        ShadowActivity.IntentForResult asked = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        assertFalse(Intent.ACTION_CHOOSER.equals(asked.intent.getAction()));
        grantStorage();
        // 0 is PackageManager.PERMISSION_GRANTED.
        answer(home, 0);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    // Answers the newest permission request as the system's permission screen does.
    private static void answer(Popular_MainActivity home, int result) {
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // One result per requested name, both set to the same value, since STORAGE holds two
        // permissions.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result});
        // Delivered against the permission screen's own intent so the activity treats it as the
        // reply to its request.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void albumOpensMyCreations() throws Exception {
        Popular_MainActivity home = home("");
        grantStorage();
        home.findViewById(R.id.album).performClick();
        next(home, Popular_MyCreationActivity.class);
    }

    @Test
    public void backAsksToExitNoStaysAndYesClosesTheAppAfterAPause() throws Exception {
        Popular_MainActivity home = home("");
        home.onBackPressed();
        // Back does not finish the screen; it shows a confirm dialog first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.nobtn).performClick();
        // No starts a fresh home screen rather than just dismissing the dialog.
        next(home, Popular_MainActivity.class);

        // Yes shares the gallery buttons' count: it leads to Exit once the count is reached.
        splash_screen.clickCount = splash_screen.counter;
        dialog.findViewById(R.id.yesbtn).performClick();
        Exit exit = next(home, Exit.class);
        assertFalse(exit.isFinishing());
        // Advancing the main looper two seconds lets the delayed finish on the exit screen run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aReadyInterstitialIsShownOnTheWayOnceTheCountIsReached() throws Exception {
        Popular_MainActivity home = home("fb-interstitial");
        grantStorage();
        // The ad must be ready before the taps, or the second tap would have nothing to show.
        assertTrue(splash_screen.interstitialAd.isAdLoaded());

        // With a count of two, the first tap only counts and the second shows the ad.
        home.findViewById(R.id.GalleryBtn2).performClick();
        assertEquals(301, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertTrue(splash_screen.interstitialAd.isAdLoaded());
        home.findViewById(R.id.GalleryBtn2).performClick();
        // The picker still opens when the ad is shown, under the same request code.
        assertEquals(301, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertFalse("shown", splash_screen.interstitialAd.isAdLoaded());
        // After the ad the count reads 1 again.
        assertEquals(1, splash_screen.clickCount);
    }

    @Test
    public void aReadyAdMobInterstitialIsShownOnTheWayToMyCreations() throws Exception {
        serve("admob", "no image", "", "", "");
        splash_screen splash = launch();
        splash.findViewById(R.id.btnenterapp).performClick();
        // Runs the posted work from the enter tap before the home screen is looked up.
        shadowOf(getMainLooper()).idle();
        Popular_MainActivity home = next(splash, Popular_MainActivity.class);
        grantStorage();
        assertTrue("loaded again after the splash showed it", splash_screen.adMobInterstitial.isLoaded());

        home.findViewById(R.id.album).performClick();
        next(home, Popular_MyCreationActivity.class);
        // The first album tap only counts, so the ad is still ready afterwards.
        assertTrue("only counted", splash_screen.adMobInterstitial.isLoaded());
        home.findViewById(R.id.album).performClick();
        assertFalse("shown", splash_screen.adMobInterstitial.isLoaded());
        next(home, Popular_MyCreationActivity.class);
    }
}
