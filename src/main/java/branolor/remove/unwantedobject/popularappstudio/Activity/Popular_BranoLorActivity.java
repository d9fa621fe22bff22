package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.finaldestination.unwantedobject.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImageCallback;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImageResultHandler;
import branolor.remove.unwantedobject.popularappstudio.Subfile.ImageUtils;

/**
 * Object-removal editor. The user paints over an unwanted object; Remove fills the painted pixels
 * from the unpainted ones around them. Next hands the result to Popular_Image_Edite.
 */
public class Popular_BranoLorActivity extends AppCompatActivity implements ImageCallback,
        View.OnClickListener, View.OnTouchListener {
    public static final String TAG = Popular_BranoLorActivity.class.getSimpleName();
    /**
     * Set to the newest instance in onCreate, so the share screen's home button can finish it.
     */
    public static Popular_BranoLorActivity instance;
    /**
     * Kept between decodes, so the size dialog's factors multiply the current sample size.
     */
    static BitmapFactory.Options sampleOptions;
    static String sourcePath;
    // brush diameter in screen pixels
    static final float BRUSH_SIZE = 40f;

    Bitmap bitmap;
    // opaque where the user painted, transparent elsewhere; always the size of bitmap
    Bitmap mask;
    Canvas maskCanvas;
    Paint brush;
    int rotation;
    float lastX, lastY;
    ImageView imageView;
    ImageView maskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        instance = this;
        imageView = findViewById(R.id.editor_image);
        maskView = findViewById(R.id.editor_mask);
        maskView.setOnTouchListener(this);
        findViewById(R.id.remove).setOnClickListener(this);
        findViewById(R.id.size).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        brush = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.setColor(Color.RED);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        ImageResultHandler handler = new ImageResultHandler();
        handler.setCallback(this);
        handler.handleImageResult(getIntent().getData());
    }

    @Override
    public void onImageReady(String path, String orientation, int code) {
        sourcePath = path;
        sampleOptions = new BitmapFactory.Options();
        sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        sampleOptions.inSampleSize = 1;
        rotation = orientation == null ? 0 : Integer.parseInt(orientation);
        bitmap = decodeBitmap(path, sampleOptions);
        showBitmap(bitmap);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Decodes the picture upright, turned by the orientation it was picked with.
     */
    Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (rotation == 0) {
            return decoded;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }

    /**
     * Shows the picture with the paint over it; a picture of another size gets a new, empty mask.
     */
    void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (mask == null || mask.getWidth() != bitmap.getWidth() || mask.getHeight() != bitmap.getHeight()) {
            mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
        }
        maskView.setImageBitmap(mask);
        maskView.invalidate();
    }

    void clearMask() {
        mask.eraseColor(Color.TRANSPARENT);
        maskView.invalidate();
    }

    /**
     * Fills the painted pixels ring by ring from the edge of the paint inward: each pixel takes the
     * mean colour of its filled or unpainted neighbours. Unpainted pixels stay as they were.
     */
    void applyRetouch() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] paint = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(paint, 0, width, 0, 0, width, height);
        boolean[] hole = new boolean[pixels.length];
        boolean[] queued = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            hole[i] = Color.alpha(paint[i]) != 0;
        }
        // The first ring is every painted pixel that touches an unpainted one.
        ArrayList<Integer> ring = new ArrayList<>();
        for (int i = 0; i < pixels.length; i++) {
            if (!hole[i]) {
                queueHoles(i, width, height, hole, queued, ring);
            }
        }
        while (!ring.isEmpty()) {
            int[] colours = new int[ring.size()];
            for (int n = 0; n < ring.size(); n++) {
                colours[n] = meanOfNeighbours(ring.get(n), width, height, pixels, hole);
            }
            ArrayList<Integer> next = new ArrayList<>();
            for (int n = 0; n < ring.size(); n++) {
                pixels[ring.get(n)] = colours[n];
                hole[ring.get(n)] = false;
            }
            for (int i : ring) {
                queueHoles(i, width, height, hole, queued, next);
            }
            ring = next;
        }
        bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        clearMask();
        showBitmap(bitmap);
    }

    // Adds the painted neighbours of pixel i that no ring holds yet.
    private static void queueHoles(int i, int width, int height, boolean[] hole, boolean[] queued, ArrayList<Integer> ring) {
        int x = i % width;
        int y = i / width;
        for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
            for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
                int j = ny * width + nx;
                if (hole[j] && !queued[j]) {
                    queued[j] = true;
                    ring.add(j);
                }
            }
        }
    }

    private static int meanOfNeighbours(int i, int width, int height, int[] pixels, boolean[] hole) {
        int x = i % width;
        int y = i / width;
        int count = 0, alpha = 0, red = 0, green = 0, blue = 0;
        for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
            for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
                int j = ny * width + nx;
                if (!hole[j]) {
                    count++;
                    alpha += Color.alpha(pixels[j]);
                    red += Color.red(pixels[j]);
                    green += Color.green(pixels[j]);
                    blue += Color.blue(pixels[j]);
                }
            }
        }
        return Color.argb(alpha / count, red / count, green / count, blue / count);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches are mapped through the picture's matrix, so the paint lands on the bitmap's
        // pixels whatever the scale, and the brush keeps its size on screen.
        Matrix toBitmap = new Matrix();
        imageView.getImageMatrix().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        brush.setStrokeWidth(toBitmap.mapRadius(BRUSH_SIZE));
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            maskCanvas.drawLine(lastX, lastY, point[0], point[1], brush);
        } else {
            maskCanvas.drawPoint(point[0], point[1], brush);
        }
        lastX = point[0];
        lastY = point[1];
        maskView.invalidate();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remove:
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"Remove", "Cancel"}, new ConfirmClickListener(this))
                        .show();
                break;
            case R.id.size:
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"Keep size, clear paint", "1/2 size", "1/4 size", "1/8 size"}, new SampleSizeListener(this))
                        .show();
                break;
            case R.id.next:
                File file = new File(ImageUtils.getCacheDirectory(), "edited.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG not written");
                    out.close();
                } catch (IOException e) {
                    showError(getString(R.string.text_error));
                    return;
                }
                AppSettings.imageUriString = Uri.fromFile(file).toString();
                startActivity(new Intent(this, Popular_Image_Edite.class));
                break;
        }
    }
}
