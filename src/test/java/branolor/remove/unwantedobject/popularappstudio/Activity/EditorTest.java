/*
 * Drives the object-removal editor under Robolectric. Each test opens a picture through pick(),
 * which goes by way of the home screen, then paints, picks dialog items and checks the bitmap
 * pixel by pixel. The cases are removal and cancel, the ring-by-ring fill, content-URI and turned
 * pictures, bad input, the size dialog and the hand-over to the effects screen.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.finaldestination.unwantedobject.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

/**
 * Native graphics give real Bitmap pixels and real PNG and JPEG encoding and decoding, which the
 * exact pixel asserts need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTestBase {

    /**
     * Drags the finger over the square in the picture's own coordinates.
     */
    static void paintOverSquare(Popular_BranoLorActivity editor) {
        // These are corners around the square, which spans x 20 to 29 and y 10 to 19, given in
        // bitmap coordinates. Mapping them through the image matrix gives screen points, and
        // onTouch maps those back to these same bitmap points.
        float[] path = {18, 12, 31, 12, 31, 17, 18, 17};
        editor.imageView.getImageMatrix().mapPoints(path);
        for (int i = 0; i < path.length; i += 2) {
            // The first point is ACTION_DOWN, drawn as a dot. The last, at i = 6 of 8 values, is
            // ACTION_UP. onTouch draws a line for UP as well as for MOVE, so all three segments
            // are painted.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            editor.maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, path[i], path[i + 1], 0));
        }
    }

    static void choose(int button, Popular_BranoLorActivity editor, int item) {
        editor.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item at that position; idling the main looper then lets the dialog's
        // listener finish its work before the test reads the editor.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void paintedSquareIsRemovedAndCancelKeepsThePicture() throws Exception {
        Popular_BranoLorActivity editor = pick(Uri.fromFile(pngFile()));
        assertEquals(60, editor.bitmap.getWidth());
        assertEquals(SQUARE, editor.bitmap.getPixel(25, 15));

        paintOverSquare(editor);
        assertTrue(Color.alpha(editor.mask.getPixel(25, 15)) > 0);
        Bitmap before = editor.bitmap;
        // Item 1 of the Remove dialog is Cancel; assertSame shows that no new bitmap was made.
        choose(R.id.remove, editor, 1);
        assertSame("Cancel leaves it", before, editor.bitmap);

        choose(R.id.remove, editor, 0);
        // Each filled pixel averages only PLAIN neighbours or pixels already filled with PLAIN. n
        // equal values summed and divided by n give the value back exactly, so the whole picture
        // must be PLAIN.
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                assertEquals("pixel " + x + "," + y, PLAIN, editor.bitmap.getPixel(x, y));
            }
        }
        assertEquals("paint cleared", 0, Color.alpha(editor.mask.getPixel(25, 15)));
    }

    @Test
    public void retouchFillsFromTheEdgeInwardAndLeavesUnpaintedPixels() throws Exception {
        Popular_BranoLorActivity editor = pick(Uri.fromFile(pngFile()));
        // Left half black, right half white; the paint is a band across the middle.
        Bitmap halves = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                halves.setPixel(x, y, x < 30 ? Color.BLACK : Color.WHITE);
            }
        }
        editor.bitmap = halves;
        editor.showBitmap(halves);
        // The band covers x 10 to 49 and rows 18 to 21, crossing the black-white seam at x 30.
        for (int x = 10; x < 50; x++) {
            for (int y = 18; y < 22; y++) {
                editor.mask.setPixel(x, y, Color.RED);
            }
        }
        editor.applyRetouch();

        assertEquals(Color.BLACK, editor.bitmap.getPixel(5, 20));
        assertEquals(Color.WHITE, editor.bitmap.getPixel(55, 20));
        assertEquals("filled from the black above and below", Color.BLACK, editor.bitmap.getPixel(15, 19));
        assertEquals(Color.WHITE, editor.bitmap.getPixel(45, 20));
        // In the first ring, pixel (30,18) averages row 17 at x 29 to 31, which are black, white
        // and white, so its red is 510/3 = 170. Mixed values like this spread inward, so the seam
        // ends between 0 and 255.
        int seam = Color.red(editor.bitmap.getPixel(30, 20));
        assertTrue("a mean of both sides at the seam: " + seam, seam > 0 && seam < 255);

        // Paint over everything leaves no pixel to fill from: the picture stays.
        editor.mask.eraseColor(Color.RED);
        // With every pixel painted, no pixel touches an unpainted one. The first ring is empty,
        // the fill loop never runs, and the pixels are copied unchanged.
        editor.applyRetouch();
        assertEquals(Color.BLACK, editor.bitmap.getPixel(15, 19));
    }

    @Test
    public void jpegBehindAContentUriOpens() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/42");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // Registers the JPEG bytes in the shadow resolver as the stream behind this content URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));

        Popular_BranoLorActivity editor = pick(uri);
        // No file stands behind it, so the app works on its own copy, read through the resolver
        // (whose bitmap Robolectric's MediaStore makes up).
        File copy = new File(Popular_BranoLorActivity.sourcePath);
        assertEquals("share_t.jpg", copy.getName());
        Bitmap shown = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        // The shown bitmap must have the same width as the decoded working copy, which ties what
        // the editor shows to that file.
        assertEquals(BitmapFactory.decodeFile(copy.getPath()).getWidth(), shown.getWidth());
    }

    @Test
    public void emptyUriOrAFileThatIsNoPictureShowsTheError() throws Exception {
        String error = RuntimeEnvironment.getApplication().getString(R.string.text_error);
        // An empty URI must end in the text_error toast.
        pick(Uri.EMPTY);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        File text = tmp.newFile("notes.txt");
        Files.writeString(text.toPath(), "not a picture");
        // A text file is no picture, so the test expects the same toast and no bitmap in the
        // editor.
        Popular_BranoLorActivity editor = pick(Uri.fromFile(text));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(editor.bitmap);
        ShadowToast.reset();

        // A content URI whose working copy can't be written: a file stands where its folder goes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "." + AppSettings.folderName).createNewFile());
        pick(Uri.parse("content://media/external/images/media/43"));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureTakenTurnedOpensUpright() throws Exception {
        // JPEG is used because its EXIF block carries the orientation that
        // ImageUtils.getOrientation reads.
        File jpeg = tmp.newFile("turned.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            picture().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Popular_BranoLorActivity editor = pick(Uri.fromFile(jpeg));
        // ROTATE_90 turns the 60x40 picture into one 40 wide and 60 high.
        assertEquals(40, editor.bitmap.getWidth());
        assertEquals(60, editor.bitmap.getHeight());
        // Halving keeps it upright.
        choose(R.id.size, editor, 1);
        // Half of 40 is 20; a width of 30 here would mean the turn had been lost.
        assertEquals(20, editor.bitmap.getWidth());
    }

    @Test
    public void sizeDialogHalvesThePictureOrClearsThePaint() throws Exception {
        Popular_BranoLorActivity editor = pick(Uri.fromFile(pngFile()));
        paintOverSquare(editor);
        // Item 0 keeps the size but must clear the paint, so the square's centre is transparent
        // again.
        choose(R.id.size, editor, 0);
        assertEquals(60, editor.bitmap.getWidth());
        assertEquals(0, Color.alpha(editor.mask.getPixel(25, 15)));

        choose(R.id.size, editor, 1);
        assertEquals(30, editor.bitmap.getWidth());
        assertEquals(20, editor.bitmap.getHeight());
        // showBitmap makes a new mask whenever the size changes, so the mask follows the bitmap
        // down to 30 wide.
        assertEquals(30, editor.mask.getWidth());
    }

    @Test
    public void nextOpensTheEffectsScreenWithTheEditedPicture() throws Exception {
        Popular_BranoLorActivity editor = pick(Uri.fromFile(pngFile()));
        paintOverSquare(editor);
        choose(R.id.remove, editor, 0);
        editor.findViewById(R.id.next).performClick();

        Popular_Image_Edite effects = next(editor, Popular_Image_Edite.class);
        // Next has saved the bitmap as edited.png and stored its URI in file form.
        assertEquals("file", Uri.parse(AppSettings.imageUriString).getScheme());
        Bitmap shown = ((BitmapDrawable) ((ImageView) effects.findViewById(R.id.main_image)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        // PNG is lossless, so the removed square's pixel reaches the effects screen as exactly
        // PLAIN.
        assertEquals(PLAIN, shown.getPixel(25, 15));
        assertNotEquals(SQUARE, shown.getPixel(25, 15));
    }
}
