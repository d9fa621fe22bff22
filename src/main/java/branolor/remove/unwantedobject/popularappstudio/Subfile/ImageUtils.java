package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.app.Activity;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ImageUtils {

    public static void log(String tag, String text) {
        Log.d(tag, text);
    }

    /**
     * Reads the rotation from the picture's EXIF data; null when there is no file or no data.
     */
    public static String getOrientation(Uri uri, Activity activity) {
        String path = getRealPath(uri, activity);
        if (path == null) {
            return null;
        }
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return "90";
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return "180";
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return "270";
                default:
                    return "0";
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file behind a file URI, or the DATA column of a media-store URI; null for any other.
     */
    public static String getRealPath(Uri uri, Activity activity) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A hidden folder beside the creations, so My Creations never lists the working files.
     */
    public static String getCacheDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "." + AppSettings.folderName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
