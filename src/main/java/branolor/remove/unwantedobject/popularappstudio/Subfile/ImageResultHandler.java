/*
 * Turns a picked image uri into a readable file path and hands it to the callback, or reports an
 * error string. setCallback must run first: it stores the callback and casts that same object to
 * Activity, which supplies strings, the content resolver and path lookups. When no real path is
 * found, the image is read through the content resolver, saved as a JPEG in the cache directory
 * and reported with code 703 and no orientation. Otherwise the file header is checked and the path
 * is reported with its orientation and code 701.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.finaldestination.unwantedobject.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_BranoLorActivity;

public class ImageResultHandler {
    ImageCallback callback;
    Activity activity;

    public void handleImageResult(Uri uri) {
        ImageUtils.log(Popular_BranoLorActivity.TAG, "Activity.RESULT_OK");
        ImageUtils.log(Popular_BranoLorActivity.TAG, "uri = " + uri.toString());
        // The log call above already dereferences uri, so uri must be non-null; an empty uri goes
        // straight to the error callback.
        if (uri.equals(Uri.EMPTY)) {
            callback.showError(activity.getString(R.string.text_error));
        } else {
            Bitmap bmp;
            String orientation = ImageUtils.getOrientation(uri, activity);
            ImageUtils.log(Popular_BranoLorActivity.TAG, "Got the orientation");
            String path = ImageUtils.getRealPath(uri, activity);
            ImageUtils.log(Popular_BranoLorActivity.TAG, "Got the path!!! = " + path);
            // With no path to read from, the pixels are copied into a cache file so the callback
            // still receives a path.
            if (path == null) {
                try {
                    bmp = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                    if (bmp == null) {
                        ImageUtils.log(Popular_BranoLorActivity.TAG, "bmp = null");
                        callback.showError(activity.getString(R.string.text_error));
                        return;
                    }
                    ImageUtils.log(Popular_BranoLorActivity.TAG, "bmp w = " + bmp.getWidth() + ", h = " + bmp.getHeight());
                    // The name is fixed, so each result taken this way overwrites the previous
                    // copy.
                    path = ImageUtils.getCacheDirectory() + File.separator + "share_t.jpg";
                    // try-with-resources closes the stream before the callback runs, so the file
                    // is fully written when its path is handed over; quality 100 is the highest
                    // JPEG setting.
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            ImageUtils.log(Popular_BranoLorActivity.TAG, "haven't saved");
                            callback.showError(activity.getString(R.string.text_error));
                            return;
                        }
                    }
                    callback.onImageReady(path, null, 703);
                    return;
                } catch (FileNotFoundException e) {
                    ImageUtils.log(Popular_BranoLorActivity.TAG, "FileNotFoundException");
                    e.printStackTrace();
                    callback.showError(activity.getString(R.string.text_error));
                    return;
                } catch (IOException e) {
                    ImageUtils.log(Popular_BranoLorActivity.TAG, "IOException");
                    e.printStackTrace();
                    callback.showError(activity.getString(R.string.text_error));
                    return;
                }
            }
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bfo.inSampleSize = 1;
            // A bounds-only decode reads just the header and allocates no bitmap; outMimeType
            // stays null when the file cannot be decoded, and that is the error test below.
            bfo.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bfo);
            if (bfo.outMimeType == null) {
                callback.showError(activity.getString(R.string.text_error));
            } else {
                callback.onImageReady(path, orientation, 701);
            }
        }
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
        this.activity = (Activity) callback;
    }
}
