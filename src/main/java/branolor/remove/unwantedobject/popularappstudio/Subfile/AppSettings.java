package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.graphics.Bitmap;

/**
 * Process-wide settings and the values the screens hand to each other.
 */
public class AppSettings {
    /**
     * Which of the home screen's three gallery buttons opened the picker: 1, 2 or 3.
     */
    public static int pickMode;
    /**
     * Folder on external storage that Save writes into and My Creations lists.
     */
    public static String folderName = "RemoveUnwantedObject";
    /**
     * URI of the edited picture that the effects screen opens.
     */
    public static String imageUriString;
    /**
     * File path of the picture the share screen shows and sends.
     */
    public static String imagePath;
    public static String title = "Remove Unwanted Object";
    public static String author = "Popular App Studio";
    /**
     * Handed to the Adjust screen, and back from it.
     */
    public static Bitmap adjustedBitmap;
    public static Bitmap cachedBitmap;
}
