/*
 * Walks the effects screen that follows the editor's next button. Each test reaches it through
 * effects(), then reads what the main picture shows by drawing the view into a bitmap with
 * shown(). The tests cover effect thumbnails and list items, undoing them with the original
 * thumbnail, a round trip to the adjust screen whose result is handed back by hand, and saving.
 * Saving is checked twice: once to a JPEG in the creations folder that opens the share screen, and
 * once with the creations folder blocked so nothing can be written.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.finaldestination.unwantedobject.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;
import branolor.remove.unwantedobject.popularappstudio.Subfile.HorizontalListView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest extends AppTestBase {

    /**
     * Picks the PNG from pngFile() into the editor, taps its next button, and hands back the
     * effects screen that the tap starts.
     */
    Popular_Image_Edite effects() throws Exception {
        Popular_BranoLorActivity editor = pick(Uri.fromFile(pngFile()));
        editor.findViewById(R.id.next).performClick();
        return next(editor, Popular_Image_Edite.class);
    }

    // The colour the view shows a quarter in from the left, half way down, filters included: plain
    // in the picked picture, away from its square.
    static int shown(ImageView view) {
        // The bitmap is the view's own laid-out size, and Bitmap.createBitmap throws for a width
        // or height of zero, so the view must have been measured first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Integer division picks the sample point, so a 400 by 300 view is read at x 100, y 150.
        return bitmap.getPixel(view.getWidth() / 4, view.getHeight() / 2);
    }

    @Test
    public void thumbnailsAndListItemsChangeTheColoursAndOriginalRestoresThem() throws Exception {
        Popular_Image_Edite effects = effects();
        ImageView picture = effects.findViewById(R.id.main_image);
        int original = shown(picture);
        assertEquals(PLAIN, original);

        effects.findViewById(R.id.effect).performClick();
        // Runs the work posted to the main looper so the effect row and its list are shown before
        // their visibility is checked.
        shadowOf(getMainLooper()).idle();
        HorizontalListView list = effects.findViewById(R.id.effectlist);
        assertEquals(View.VISIBLE, effects.findViewById(R.id.effect_lin).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        effects.findViewById(R.id.ef1).performClick();
        int grey = shown(picture);
        // A grey pixel has equal channels, so red and blue must match.
        assertEquals(Color.red(grey), Color.blue(grey));
        effects.findViewById(R.id.ef2).performClick();
        int sepia = shown(picture);
        assertNotEquals(grey, sepia);
        assertNotEquals(original, sepia);
        // Goes through the list's item click listener with no view and id 0, choosing the effect
        // at position 5.
        list.performItemClick(null, 5, 0);
        // Each channel of the plain colour is expected to be flipped to 255 minus its value, so
        // 40, 160 and 90 become 215, 95 and 165.
        assertEquals("inverted", Color.rgb(255 - 40, 255 - 160, 255 - 90), shown(picture));

        // The thumbnails show their own effect on the sample picture.
        assertNotEquals(shown(effects.findViewById(R.id.ef1)), shown(effects.findViewById(R.id.ef3)));
        assertNotEquals(shown(effects.findViewById(R.id.ef_original)), shown(effects.findViewById(R.id.ef3)));

        effects.findViewById(R.id.ef_original).performClick();
        assertEquals(original, shown(picture));

        // Back finishes only the effects screen; the editor, reached through its static instance,
        // must still be running.
        effects.onBackPressed();
        assertTrue(effects.isFinishing());
        assertFalse("back returns to the editor", Popular_BranoLorActivity.instance.isFinishing());
    }

    @Test
    public void adjustDoneBrightensAndBackChangesNothing() throws Exception {
        Popular_Image_Edite effects = effects();
        ImageView picture = effects.findViewById(R.id.main_image);

        effects.findViewById(R.id.ll_Adjust).performClick();
        // Keeps the request intent, because receiveResult finds the request code to deliver under
        // by matching this intent.
        Intent request = shadowOf(effects).getNextStartedActivityForResult().intent;
        Popular_AdjustActivity adjust = next(effects, Popular_AdjustActivity.class);
        adjust.onBackPressed();
        // Passes back whatever result code the adjust screen set on back, and the picture must
        // stay plain.
        shadowOf(effects).receiveResult(request, shadowOf(adjust).getResultCode(), null);
        assertEquals(PLAIN, shown(picture));

        effects.findViewById(R.id.ll_Adjust).performClick();
        request = shadowOf(effects).getNextStartedActivityForResult().intent;
        adjust = next(effects, Popular_AdjustActivity.class);
        ((SeekBar) adjust.findViewById(R.id.brightness)).setProgress(150);
        adjust.findViewById(R.id.done).performClick();
        assertTrue(adjust.isFinishing());
        // Tapping done only finishes the adjust screen, so RESULT_OK is delivered to the effects
        // screen by hand.
        shadowOf(effects).receiveResult(request, Activity.RESULT_OK, null);
        int brighter = shown(picture);
        assertTrue(Color.red(brighter) > Color.red(PLAIN) && Color.green(brighter) > Color.green(PLAIN));
    }

    @Test
    public void saveWritesAJpegIntoTheCreationsAndOpensTheShareScreen() throws Exception {
        // Set before the pick so that every later step sees an interstitial placement.
        fbInterstitial = "fb-interstitial";
        Popular_Image_Edite effects = effects();
        // The pick counted once, so this save reaches the count and shows the ready ad.
        effects.findViewById(R.id.save).performClick();
        assertFalse("shown", splash_screen.interstitialAd.isAdLoaded());
        assertEquals(1, splash_screen.clickCount);

        File saved = new File(AppSettings.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppSettings.folderName), saved.getParentFile());
        // With inJustDecodeBounds, decodeFile reads only the header: it returns no bitmap but
        // fills outMimeType, which is enough to tell a JPEG.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(effects.isFinishing());
        Popular_ShareActivity share = next(effects, Popular_ShareActivity.class);
        // An intrinsic width above zero shows the share screen holds a real image and not an empty
        // drawable.
        assertTrue(((ImageView) share.findViewById(R.id.finalimg)).getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void aSaveThatCannotBeWrittenStaysOnTheEffectsScreen() throws Exception {
        Popular_Image_Edite effects = effects();
        // A file where the creations folder belongs, so nothing can be written into it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppSettings.folderName).createNewFile());
        // Clears earlier starts so the null check below sees only what the save tried to start.
        shadowOf(effects).clearNextStartedActivities();
        effects.findViewById(R.id.save).performClick();

        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(effects).getNextStartedActivity());
        assertFalse(effects.isFinishing());
    }
}
