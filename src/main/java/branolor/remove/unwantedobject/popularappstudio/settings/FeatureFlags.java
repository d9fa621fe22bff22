/*
 * Holds one process-wide static switch, which is false until set.
 */
package branolor.remove.unwantedobject.popularappstudio.settings;

public class FeatureFlags {
    public static boolean editorOpen;
}
