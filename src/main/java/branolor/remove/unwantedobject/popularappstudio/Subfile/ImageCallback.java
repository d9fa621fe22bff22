package branolor.remove.unwantedobject.popularappstudio.Subfile;

/**
 * Receives the outcome of ImageResultHandler. The implementation must be an Activity.
 */
public interface ImageCallback {
    /**
     * @param orientation the rotation in degrees as text, or null when unknown
     * @param code        701 for a file path, 703 for a copy made from a content URI
     */
    void onImageReady(String path, String orientation, int code);

    void showError(String message);
}
