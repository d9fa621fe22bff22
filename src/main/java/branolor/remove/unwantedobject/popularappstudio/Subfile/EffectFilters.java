package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the effects screen. Each sets its own colour matrix on the view, in place
 * of any earlier one, so effects never stack; the original removes it.
 */
public class EffectFilters {

    public static void applyOriginalEffect(ImageView view) {
        view.clearColorFilter();
    }

    // grey
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0f));
    }

    // sepia
    public static void applyEffect2(ImageView view) {
        apply(view, sepia());
    }

    // warm
    public static void applyEffect3(ImageView view) {
        apply(view, scale(1.15f, 1f, 0.8f, 0f));
    }

    // cool
    public static void applyEffect4(ImageView view) {
        apply(view, scale(0.8f, 1f, 1.2f, 0f));
    }

    // inverted
    public static void applyEffect5(ImageView view) {
        apply(view, scale(-1f, -1f, -1f, 255f));
    }

    // faded
    public static void applyEffect6(ImageView view) {
        apply(view, then(saturation(0.6f), scale(0.7f, 0.7f, 0.7f, 60f)));
    }

    // vivid
    public static void applyEffect7(ImageView view) {
        apply(view, saturation(1.8f));
    }

    // bright
    public static void applyEffect8(ImageView view) {
        apply(view, scale(1f, 1f, 1f, 50f));
    }

    // dark
    public static void applyEffect9(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f, 0f));
    }

    // high contrast
    public static void applyEffect10(ImageView view) {
        apply(view, scale(1.6f, 1.6f, 1.6f, -76f));
    }

    // red tint
    public static void applyEffect11(ImageView view) {
        apply(view, scale(1.3f, 0.85f, 0.85f, 0f));
    }

    // green tint
    public static void applyEffect12(ImageView view) {
        apply(view, scale(0.85f, 1.3f, 0.85f, 0f));
    }

    // blue tint
    public static void applyEffect13(ImageView view) {
        apply(view, scale(0.85f, 0.85f, 1.3f, 0f));
    }

    // colours turned about the red axis
    public static void applyEffect14(ImageView view) {
        apply(view, rotate(0, 90f));
    }

    // colours turned about the green axis
    public static void applyEffect15(ImageView view) {
        apply(view, rotate(1, 90f));
    }

    // colours turned about the blue axis
    public static void applyEffect16(ImageView view) {
        apply(view, rotate(2, 90f));
    }

    // red and blue swapped
    public static void applyEffect17(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    // muted
    public static void applyEffect18(ImageView view) {
        apply(view, saturation(0.4f));
    }

    // vintage: sepia, faded
    public static void applyEffect19(ImageView view) {
        apply(view, then(sepia(), scale(0.75f, 0.75f, 0.75f, 45f)));
    }

    // black and white with strong contrast
    public static void applyEffect20(ImageView view) {
        apply(view, then(saturation(0f), scale(1.8f, 1.8f, 1.8f, -100f)));
    }

    // night vision green
    public static void applyEffect21(ImageView view) {
        apply(view, then(saturation(0f), scale(0.2f, 1.2f, 0.2f, 0f)));
    }

    // golden
    public static void applyEffect22(ImageView view) {
        apply(view, then(saturation(0.5f), scale(1.25f, 1.05f, 0.55f, 10f)));
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix saturation(float amount) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(amount);
        return matrix;
    }

    private static ColorMatrix sepia() {
        return then(saturation(0f), scale(1.07f, 0.74f, 0.43f, 0f));
    }

    // Scales red, green and blue, then adds the offset to each.
    private static ColorMatrix scale(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        return matrix;
    }

    // first, then second
    private static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        first.postConcat(second);
        return first;
    }
}
