/*
 * Covers the share screen and the my creations list. The first test saves an edited image, sends
 * it to three named apps and to the system chooser, checks the toast each button shows when no app
 * can take it, and goes home. The second test fills the creations folder with JPEGs from
 * creation(), then lists, opens, shares and deletes them. Deleting goes through answer(), which
 * taps a button on the latest alert dialog, and row() fetches a list row after letting the list
 * lay out.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.finaldestination.unwantedobject.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestBase {

    /**
     * A send must be ACTION_SEND with the image's file Uri as EXTRA_STREAM.
     */
    static void assertSends(Intent sent, File image) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * A drawable with positive intrinsic width means the saved image was decoded into the share
     * screen.
     */
    static void assertShown(Popular_ShareActivity share) {
        assertTrue(((ImageView) share.findViewById(R.id.finalimg)).getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void theSavedImageGoesToEachAppOrTheChooserAndHomeClosesTheEditor() throws Exception {
        Popular_BranoLorActivity editor = pick(Uri.fromFile(pngFile()));
        editor.findViewById(R.id.next).performClick();
        Popular_Image_Edite effects = next(editor, Popular_Image_Edite.class);
        effects.findViewById(R.id.save).performClick();
        Popular_ShareActivity share = next(effects, Popular_ShareActivity.class);
        File saved = new File(AppSettings.imagePath);
        assertShown(share);

        // The three arrays line up by index: button, expected package, and toast text when that
        // app is missing.
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_instagram, R.id.iv_facebook};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        String[] missing = {"WhatsApp doesn't installed", "Instagram doesn't installed", "Facebook doesn't installed"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            // Each tap starts a send aimed at one package, checked before the next tap.
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertSends(sent, saved);
        }
        // With no app there to take it, each button says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
        }
        // Turned off again so the chooser start below is recorded normally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so that inner intent is the one
        // checked.
        assertSends(chooser.getParcelableExtra(Intent.EXTRA_INTENT), saved);

        share.findViewById(R.id.home).performClick();
        next(share, Popular_MainActivity.class);
        // Going home from the share screen also finishes the editor, reached through its static
        // instance.
        assertTrue(Popular_BranoLorActivity.instance.isFinishing());
    }

    static File creation(File folder, String name, int side) throws Exception {
        // Random noise keeps JPEG from shrinking the file much, so sizes track the side length.
        Bitmap noise = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Seeding with the side makes each size give the same pixels on every run.
        Random random = new Random(side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // The top byte forces full alpha, and nextInt(0x1000000) gives any 24-bit RGB
                // value.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        File file = new File(folder, name);
        // try-with-resources closes the stream, so the file is complete before it is listed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static RecyclerView.ViewHolder row(Popular_MyCreationActivity creations, int position) {
        // Runs pending layout so a holder exists; findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        shadowOf(getMainLooper()).idle();
        return ((RecyclerView) creations.findViewById(R.id.rv_mycreation)).findViewHolderForAdapterPosition(position);
    }

    // The dialog hands the click on through its handler.
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void myCreationsListsOpensSharesAndDeletesAfterAsking() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppSettings.folderName);
        folder.mkdirs();
        // The two file names differ only in the part that orders them, so the test can check which
        // one lists first.
        File older = creation(folder, "20260101_100000.jpeg", 64);
        File newer = creation(folder, "20260102_100000.jpeg", 48);
        // A one-pixel JPEG, which the list must skip.
        creation(folder, "tiny.jpeg", 1);

        Popular_MainActivity home = home("");
        grantStorage();
        home.findViewById(R.id.album).performClick();
        Popular_MyCreationActivity creations = next(home, Popular_MyCreationActivity.class);
        RecyclerView grid = creations.findViewById(R.id.rv_mycreation);
        assertEquals("the tiny file is left out", 2, grid.getAdapter().getItemCount());
        // The newer name sits at index 0, so row 1 is the older file.
        assertEquals(newer.getPath(), Popular_MyCreationActivity.imagePaths.get(0));
        // Size shows as whole kilobytes by integer division, so a 5,500-byte file reads "5 KB".
        assertEquals(older.length() / 1024 + " KB",
                ((TextView) row(creations, 1).itemView.findViewById(R.id.img_size)).getText().toString());

        row(creations, 1).itemView.findViewById(R.id.iv_creationimage).performClick();
        assertShown(next(creations, Popular_ShareActivity.class));
        assertEquals(older.getPath(), AppSettings.imagePath);

        row(creations, 1).itemView.findViewById(R.id.imgShare).performClick();
        // Share goes through a chooser whose EXTRA_INTENT sends the older file.
        assertSends(shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), older);

        row(creations, 0).itemView.findViewById(R.id.imgDelete).performClick();
        // The negative answer must leave the file on disk.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        row(creations, 0).itemView.findViewById(R.id.imgDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        // After a confirmed delete the adapter shrinks from two rows to one.
        assertEquals(1, grid.getAdapter().getItemCount());

        row(creations, 0).itemView.findViewById(R.id.imgDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        // Deleting the last image leaves the list empty, which the screen reports with a toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());

        creations.findViewById(R.id.llBackBtn).performClick();
        assertTrue(creations.isFinishing());
    }
}
