/*
 * Lets the user tune brightness, contrast and saturation of the picture held in AppSettings. Any
 * bar move rebuilds one colour matrix from all three bars and sets it as a filter on the preview,
 * so the bitmap itself is untouched. Done draws the picture through that same matrix into a new
 * bitmap, stores it, returns RESULT_OK and finishes.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.finaldestination.unwantedobject.R;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

/**
 * Brightness, contrast and saturation for AppSettings.adjustedBitmap. Done writes the adjusted
 * copy back into that field; back leaves it as it came.
 */
public class Popular_AdjustActivity extends AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    ImageView adjustImage;
    SeekBar brightnessBar, contrastBar, saturationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        adjustImage = findViewById(R.id.adjust_image);
        adjustImage.setImageBitmap(AppSettings.adjustedBitmap);
        brightnessBar = findViewById(R.id.brightness);
        contrastBar = findViewById(R.id.contrast);
        saturationBar = findViewById(R.id.saturation);
        brightnessBar.setOnSeekBarChangeListener(this);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.done).setOnClickListener(this);
    }

    /**
     * Each bar runs from 0 to 200 with 100 as no change: brightness adds up to 255 either way,
     * contrast scales around mid grey from 0 to 2 times, saturation from grey to twice as strong.
     */
    ColorMatrix adjustment() {
        // Worked example: with brightness 150 and contrast 150, brightness is (150-100)*2.55 =
        // 127.5, contrast is 1.5 and offset is 127.5 + 128*(1-1.5) = 63.5. With all three bars at
        // 100 the matrix is the identity.
        float brightness = (brightnessBar.getProgress() - 100) * 2.55f;
        float contrast = contrastBar.getProgress() / 100f;
        float offset = brightness + 128f * (1f - contrast);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturationBar.getProgress() / 100f);
        // postConcat applies this matrix after the saturation one, so contrast and brightness act
        // on the resaturated colours; contrast*x + 128*(1-contrast) leaves 128 where it is.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        return matrix;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Which bar moved, and whether the user moved it, doesn't matter, because the matrix is
        // rebuilt from all three bars.
        adjustImage.setColorFilter(new ColorMatrixColorFilter(adjustment()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        Bitmap source = AppSettings.adjustedBitmap;
        // A new ARGB_8888 bitmap of the source's size is mutable, so a Canvas can draw into it;
        // the source is only read.
        Bitmap adjusted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjustment()));
        new Canvas(adjusted).drawBitmap(source, 0, 0, paint);
        AppSettings.adjustedBitmap = adjusted;
        setResult(RESULT_OK);
        finish();
    }
}
