/*
 * Runs the photo editing screen: it loads the image named by the static AppSettings.imageUriString
 * into a square frame, offers effect thumbnails and an effect list, and hands work to an adjust
 * screen and a share screen. Almost every tap comes through one id-based onClick, which applies an
 * EffectFilters effect to mainImage or switches panels. Results move between screens through
 * static fields: AppSettings.adjustedBitmap goes out and back for adjusting, and
 * AppSettings.cachedBitmap and AppSettings.imagePath are filled on save. Saving captures
 * mainFrame, crops away its transparent border, writes a JPEG to external storage and asks the
 * media scanner to index it. Whether an interstitial is shown on save depends on counters and ad
 * objects kept in splash_screen.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.finaldestination.unwantedobject.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;
import branolor.remove.unwantedobject.popularappstudio.Subfile.EffectFilters;
import branolor.remove.unwantedobject.popularappstudio.Subfile.HorizontalListView;

/**
 * The activity is itself the click listener for the save, adjust, effect-tab, back-panel and all
 * 23 effect thumbnail views, so adding a clickable view means adding a case to onClick below.
 */
public class Popular_Image_Edite extends AppCompatActivity implements
        View.OnClickListener {
    FrameLayout bitmapFrame;
    LinearLayout effectLayout, overlayLayout, mainStickerLayout;
    private HorizontalListView effectList;
    HorizontalListView overlayList;
    LinearLayout effectTab, adjustButton;
    ImageView frameView, mainImage;
    SeekBar seekBar;
    /**
     * Square container sized in onCreate; captures for saving are taken from it, while captures
     * for adjusting come from bitmapFrame.
     */
    FrameLayout mainFrame;
    Animation slideAnimation;
    private ImageView originalEffectThumb, effectThumb1, effectThumb2, effectThumb3, effectThumb4, effectThumb5,
            effectThumb6, effectThumb7, effectThumb8, effectThumb9, effectThumb10, effectThumb11, effectThumb12,
            effectThumb13, effectThumb14, effectThumb15, effectThumb16, effectThumb17, effectThumb18, effectThumb19,
            effectThumb20, effectThumb21, effectThumb22;
    Uri imageUri;
    ArrayList<Object> itemList = new ArrayList<>();
    ArrayList<Integer> resourceIds = new ArrayList<>();
    int brushSize = 30;
    ArrayList<Integer> selectedIds = new ArrayList<>();
    String[] fontFiles = new String[]{"Akhenaton.ttf", "Albatross.ttf", "Always Forever.ttf", "Champignon.ttf",
            "JeboyFree.ttf", "Papercutting.ttf", "ShindlerFont.TTF", "Rondelle.ttf", "Sofia_Regular.ttf",
            "Impregnable_Personal_Use_Only.ttf", "RegimeChange.ttf", "SEASRN__.ttf"};
    private int selectedEffect = -1;
    private int selectedOverlay = -1;
    private Random random = new Random();
    private ArrayList<View> stickerViews = new ArrayList<>();
    private ArrayList<View> overlayViews = new ArrayList<>();
    private int currentIndex = 0;
    GridView stickerGrid;
    private LinearLayout mcToolbar;
    ImageView saveButton, backButton, hlBackButton;
    /**
     * Holds the spinner shown on save so that shareAndFinish can dismiss it.
     */
    KProgressHUD progressDialog;
    // Utility: capture view to Bitmap
    private Bitmap captureView(View view) {
        // Bitmap.createBitmap throws for a zero width or height, so the view must already be laid
        // out when this runs.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        view.draw(canvas);
        // Can return null when every pixel of the view is fully transparent, since
        // trimTransparentBorders gives null in that case.
        return trimTransparentBorders(b); // crop out blank borders
    }

    // Utility: save Bitmap to cache; false, with a toast, when it could not be written
    private boolean saveBitmapToCache(Bitmap image) {
        Log.v("TAG", "saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        // mkdirs is harmless when the folder already exists; its result is not checked, so a
        // missing folder only shows up when the stream below fails to open.
        File dir = new File(path.getAbsolutePath() + "/" + AppSettings.folderName);
        dir.mkdirs();
        // Names have one-second resolution, so two saves in the same second map to the same file
        // and the second write replaces the first.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File outFile = new File(dir, fileName);
        outFile.renameTo(outFile);
        String imgPath = "file://" + path.getAbsolutePath() + "/" + AppSettings.folderName + "/" + fileName;
        // Saved in the static AppSettings.imagePath, which the broadcast and the scan below read
        // back to find the new file.
        AppSettings.imagePath = path.getAbsolutePath() + "/" + AppSettings.folderName + "/" + fileName;
        Log.d("cache uri=", imgPath);
        try {
            FileOutputStream outStream = new FileOutputStream(outFile);
            // compress reports failure by returning false rather than throwing, so the throw sends
            // that case into the same catch as an I/O error; a null image also ends there, as the
            // call throws a NullPointerException.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) throw new IOException("JPEG not written");
            outStream.flush();
            outStream.close();
            // Both the broadcast and MediaScannerConnection ask for the new file to be indexed;
            // the listener passed to the scan does nothing when it completes.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AppSettings.imagePath))));
            MediaScannerConnection.scanFile(Popular_Image_Edite.this,
                    new String[]{new File(AppSettings.imagePath).getPath()}, null, new MediaScanListener(Popular_Image_Edite.this));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // Main view references
    private void bindMainViews() {
        bitmapFrame = findViewById(R.id.uritobitmap);
        effectTab = findViewById(R.id.effect);
        effectTab.setOnClickListener(this);
        adjustButton = findViewById(R.id.ll_Adjust);
        adjustButton.setOnClickListener(this);
        mcToolbar = findViewById(R.id.mc_tb);
        frameView = findViewById(R.id.frame);
        overlayLayout = findViewById(R.id.overlay_lin);
        overlayList = findViewById(R.id.over_hl);
        seekBar = findViewById(R.id.seek);
        effectLayout = findViewById(R.id.effect_lin);
        // mainFrame is not looked up here; onCreate must assign it before this method runs, or
        // this line throws.
        mainFrame.setOnClickListener(this);
        stickerGrid = findViewById(R.id.HLSticker);
        mainStickerLayout = findViewById(R.id.llMainSticker);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        hlBackButton = findViewById(R.id.HlBack);
        hlBackButton.setOnClickListener(this);
    }

    // Effect View references
    private void bindEffectViews() {
        originalEffectThumb = findViewById(R.id.ef_original);
        originalEffectThumb.setOnClickListener(this);

        effectThumb1 = findViewById(R.id.ef1);
        effectThumb1.setOnClickListener(this);

        effectThumb2 = findViewById(R.id.ef2);
        effectThumb2.setOnClickListener(this);

        effectThumb3 = findViewById(R.id.ef3);
        effectThumb3.setOnClickListener(this);

        effectThumb4 = findViewById(R.id.ef4);
        effectThumb4.setOnClickListener(this);

        effectThumb5 = findViewById(R.id.ef5);
        effectThumb5.setOnClickListener(this);

        effectThumb6 = findViewById(R.id.ef6);
        effectThumb6.setOnClickListener(this);

        effectThumb7 = findViewById(R.id.ef7);
        effectThumb7.setOnClickListener(this);

        effectThumb8 = findViewById(R.id.ef8);
        effectThumb8.setOnClickListener(this);

        effectThumb9 = findViewById(R.id.ef9);
        effectThumb9.setOnClickListener(this);

        effectThumb10 = findViewById(R.id.ef10);
        effectThumb10.setOnClickListener(this);

        effectThumb11 = findViewById(R.id.ef11);
        effectThumb11.setOnClickListener(this);

        effectThumb12 = findViewById(R.id.ef12);
        effectThumb12.setOnClickListener(this);

        effectThumb13 = findViewById(R.id.ef13);
        effectThumb13.setOnClickListener(this);

        effectThumb14 = findViewById(R.id.ef14);
        effectThumb14.setOnClickListener(this);

        effectThumb15 = findViewById(R.id.ef15);
        effectThumb15.setOnClickListener(this);

        effectThumb16 = findViewById(R.id.ef16);
        effectThumb16.setOnClickListener(this);

        effectThumb17 = findViewById(R.id.ef17);
        effectThumb17.setOnClickListener(this);

        effectThumb18 = findViewById(R.id.ef18);
        effectThumb18.setOnClickListener(this);

        effectThumb19 = findViewById(R.id.ef19);
        effectThumb19.setOnClickListener(this);

        effectThumb20 = findViewById(R.id.ef20);
        effectThumb20.setOnClickListener(this);

        effectThumb21 = findViewById(R.id.ef21);
        effectThumb21.setOnClickListener(this);

        effectThumb22 = findViewById(R.id.ef22);
        effectThumb22.setOnClickListener(this);

        // Apply each effect to its thumbnail
        EffectFilters.applyOriginalEffect(originalEffectThumb);
        EffectFilters.applyEffect1(effectThumb1);
        EffectFilters.applyEffect2(effectThumb2);
        EffectFilters.applyEffect3(effectThumb3);
        EffectFilters.applyEffect4(effectThumb4);
        EffectFilters.applyEffect5(effectThumb5);
        EffectFilters.applyEffect6(effectThumb6);
        EffectFilters.applyEffect7(effectThumb7);
        EffectFilters.applyEffect8(effectThumb8);
        EffectFilters.applyEffect9(effectThumb9);
        EffectFilters.applyEffect10(effectThumb10);
        EffectFilters.applyEffect11(effectThumb11);
        EffectFilters.applyEffect12(effectThumb12);
        EffectFilters.applyEffect13(effectThumb13);
        EffectFilters.applyEffect14(effectThumb14);
        EffectFilters.applyEffect15(effectThumb15);
        EffectFilters.applyEffect16(effectThumb16);
        EffectFilters.applyEffect17(effectThumb17);
        EffectFilters.applyEffect18(effectThumb18);
        EffectFilters.applyEffect19(effectThumb19);
        EffectFilters.applyEffect20(effectThumb20);
        EffectFilters.applyEffect21(effectThumb21);
        EffectFilters.applyEffect22(effectThumb22);

        originalEffectThumb.setImageResource(R.drawable.pic);
        effectThumb1.setImageResource(R.drawable.pic);
        effectThumb2.setImageResource(R.drawable.pic);
        effectThumb3.setImageResource(R.drawable.pic);
        effectThumb4.setImageResource(R.drawable.pic);
        effectThumb5.setImageResource(R.drawable.pic);
        effectThumb6.setImageResource(R.drawable.pic);
        effectThumb7.setImageResource(R.drawable.pic);
        effectThumb8.setImageResource(R.drawable.pic);
        effectThumb9.setImageResource(R.drawable.pic);
        effectThumb10.setImageResource(R.drawable.pic);
        effectThumb11.setImageResource(R.drawable.pic);
        effectThumb12.setImageResource(R.drawable.pic);
        effectThumb13.setImageResource(R.drawable.pic);
        effectThumb14.setImageResource(R.drawable.pic);
        effectThumb15.setImageResource(R.drawable.pic);
        effectThumb16.setImageResource(R.drawable.pic);
        effectThumb17.setImageResource(R.drawable.pic);
        effectThumb18.setImageResource(R.drawable.pic);
        effectThumb19.setImageResource(R.drawable.pic);
        effectThumb20.setImageResource(R.drawable.pic);
        effectThumb21.setImageResource(R.drawable.pic);
        effectThumb22.setImageResource(R.drawable.pic);
    }

    @Override
    public void onClick(View v) {
        // Cases are matched by view id; FLmain is registered as a click target in bindMainViews
        // but its case does nothing.
        switch (v.getId()) {
            case R.id.FLmain:
                break;
            case R.id.HlBack:
                // Closes the sticker panel with the slide_down animation and brings back the
                // toolbar that the panel replaced.
                slideAnimation = AnimationUtils.loadAnimation(Popular_Image_Edite.this, R.anim.slide_down);
                mainStickerLayout.setVisibility(View.GONE);
                mainStickerLayout.startAnimation(slideAnimation);
                mcToolbar.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_Adjust:
                // The capture travels to the adjust screen through the static field rather than
                // Intent extras, and request code 1 is the value onActivityResult checks before
                // putting AppSettings.adjustedBitmap back into mainImage.
                AppSettings.adjustedBitmap = captureView(bitmapFrame);
                startActivityForResult(new Intent(Popular_Image_Edite.this, Popular_AdjustActivity.class), 1);
                overlayLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                mainStickerLayout.setVisibility(View.GONE);
                break;
            case R.id.save:
                // Not cancellable, so the spinner stays until one of the branches below dismisses
                // it.
                KProgressHUD dialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please wait").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
                dialog.show();
                progressDialog = dialog;
                // clickCount counts saves up to counter. With counter 3 and clickCount 1, the
                // first two saves take the else branch and raise it to 2 and 3; the third save
                // matches and goes through shareAndFinish, which resets it to 1 when it shows the
                // interstitial.
                if (splash_screen.clickCount == splash_screen.counter) {
                    shareAndFinish();
                } else {
                    // In this branch the save runs after the spinner is gone; if the write fails,
                    // the break keeps this screen open, but clickCount has already been raised.
                    progressDialog.dismiss();
                    splash_screen.clickCount++;
                    // Captures the whole square mainFrame, so the saved image is what is on screen
                    // there, cropped to its non-transparent area.
                    AppSettings.cachedBitmap = captureView(mainFrame);
                    if (!saveBitmapToCache(AppSettings.cachedBitmap)) break;
                    startActivity(new Intent(this, Popular_ShareActivity.class));
                    this.finish();
                }
                break;
            case R.id.ef1:
                EffectFilters.applyEffect1(mainImage);
                break;
            case R.id.ef2:
                EffectFilters.applyEffect2(mainImage);
                break;
            case R.id.ef3:
                EffectFilters.applyEffect3(mainImage);
                break;
            case R.id.ef4:
                EffectFilters.applyEffect4(mainImage);
                break;
            case R.id.ef5:
                EffectFilters.applyEffect5(mainImage);
                break;
            case R.id.ef6:
                EffectFilters.applyEffect6(mainImage);
                break;
            case R.id.ef7:
                EffectFilters.applyEffect7(mainImage);
                break;
            case R.id.ef8:
                EffectFilters.applyEffect8(mainImage);
                break;
            case R.id.ef9:
                EffectFilters.applyEffect9(mainImage);
                break;
            case R.id.ef10:
                EffectFilters.applyEffect10(mainImage);
                break;
            case R.id.ef11:
                EffectFilters.applyEffect11(mainImage);
                break;
            case R.id.ef12:
                EffectFilters.applyEffect12(mainImage);
                break;
            case R.id.ef13:
                EffectFilters.applyEffect13(mainImage);
                break;
            case R.id.ef14:
                EffectFilters.applyEffect14(mainImage);
                break;
            case R.id.ef15:
                EffectFilters.applyEffect15(mainImage);
                break;
            case R.id.ef16:
                EffectFilters.applyEffect16(mainImage);
                break;
            case R.id.ef17:
                EffectFilters.applyEffect17(mainImage);
                break;
            case R.id.ef18:
                EffectFilters.applyEffect18(mainImage);
                break;
            case R.id.ef19:
                EffectFilters.applyEffect19(mainImage);
                break;
            case R.id.ef20:
                EffectFilters.applyEffect20(mainImage);
                break;
            case R.id.ef21:
                EffectFilters.applyEffect21(mainImage);
                break;
            case R.id.ef22:
                EffectFilters.applyEffect22(mainImage);
                break;
            case R.id.ef_original:
                EffectFilters.applyOriginalEffect(mainImage);
                break;
            // Opening the effect panel closes the overlay panel, so only one of the two is visible
            // at a time.
            case R.id.effect:
                overlayLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.VISIBLE);
                effectList.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Crop bitmap to remove blank transparent borders
    Bitmap trimTransparentBorders(Bitmap bmp) {
        // The bounds start inverted, first at the size and last at -1, so the first opaque pixel
        // found sets all four at once.
        int firstX = bmp.getWidth();
        int firstY = bmp.getHeight();
        int lastX = -1;
        int lastY = -1;

        // Find the bounds of all non-transparent pixels
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // getPixel returns a packed ARGB int, so shifting right by 24 and masking with
                // 0xFF leaves the alpha byte; any alpha above zero counts as content.
                int alpha = (bmp.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < firstX) firstX = x;
                    if (x > lastX) lastX = x;
                    if (y < firstY) firstY = y;
                    if (y > lastY) lastY = y;
                }
            }
        }
        // If no pixel had any alpha, lastX is still -1 and is smaller than firstX, so the method
        // returns null instead of a bitmap.
        if (lastX < firstX || lastY < firstY) return null;
        // Bounds are inclusive, hence the +1: on a 100-pixel-wide bitmap whose content spans x =
        // 10 to 89, the crop starts at 10 and is 89 - 10 + 1 = 80 pixels wide.
        return Bitmap.createBitmap(bmp, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
    }

    /**
     * Sends the back button through onBackPressed, so it gets the same fade transition and finish
     * as the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        final Popular_Image_Edite activity;

        BackClickListener(Popular_Image_Edite activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }

    /**
     * Passed to MediaScannerConnection.scanFile in saveBitmapToCache; completion is ignored, so
     * saving never waits for the scan.
     */
    class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        final Popular_Image_Edite activity;

        MediaScanListener(Popular_Image_Edite activity) {
            this.activity = activity;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Reached from the save case only when splash_screen.clickCount equals splash_screen.counter;
     * it dismisses the spinner, then picks a path from splash_screen.adLoaded, adType and the
     * readiness of the matching interstitial.
     */
    private void shareAndFinish() {
        progressDialog.dismiss();
        Intent shareIntent = null;
        if (!splash_screen.adLoaded) {
            // With no ad loaded, the image is saved and the share screen opened, and clickCount is
            // left unchanged.
            AppSettings.cachedBitmap = captureView(mainFrame);
            if (!saveBitmapToCache(AppSettings.cachedBitmap)) return;
            shareIntent = new Intent(Popular_Image_Edite.this, Popular_ShareActivity.class);
        } else if (splash_screen.counter == splash_screen.clickCount) {
            if (splash_screen.adType.equals("facebook")) {
                if (splash_screen.interstitialAd.isAdLoaded()) {
                    // clickCount is reset to 1 before the save, so it stays reset even when the
                    // write fails and the method returns.
                    splash_screen.clickCount = 1;
                    AppSettings.cachedBitmap = captureView(mainFrame);
                    if (!saveBitmapToCache(AppSettings.cachedBitmap)) return;
                    shareIntent = new Intent(this, Popular_ShareActivity.class);
                    // The share screen is started and this activity finished before show is
                    // called, so the interstitial is shown over the move to the share screen.
                    startActivity(shareIntent);
                    this.finish();
                    splash_screen.interstitialAd.show();
                    return;
                } else {
                    // The Facebook interstitial is not ready: save and share as usual, leaving
                    // clickCount equal to counter so the next save comes back here.
                    AppSettings.cachedBitmap = captureView(mainFrame);
                    if (!saveBitmapToCache(AppSettings.cachedBitmap)) return;
                    shareIntent = new Intent(Popular_Image_Edite.this, Popular_ShareActivity.class);
                }
            } else if (splash_screen.adType.equals("admob")) {
                // The same sequence as the Facebook branch, using the AdMob interstitial object
                // and its isLoaded check.
                if (splash_screen.adMobInterstitial.isLoaded()) {
                    splash_screen.clickCount = 1;
                    AppSettings.cachedBitmap = captureView(mainFrame);
                    if (!saveBitmapToCache(AppSettings.cachedBitmap)) return;
                    shareIntent = new Intent(this, Popular_ShareActivity.class);
                    startActivity(shareIntent);
                    this.finish();
                    splash_screen.adMobInterstitial.show();
                    return;
                } else {
                    AppSettings.cachedBitmap = captureView(mainFrame);
                    if (!saveBitmapToCache(AppSettings.cachedBitmap)) return;
                    shareIntent = new Intent(Popular_Image_Edite.this, Popular_ShareActivity.class);
                }
            } else {
                // For any adType other than the two strings above, nothing is saved and no screen
                // opens; the spinner is already gone, so the tap only dismisses it.
                return;
            }
        } else {
            // Each path that reaches the shared start below has already captured mainFrame and
            // written it to the cache first; a failed write returns before it.
            splash_screen.clickCount++;
            AppSettings.cachedBitmap = captureView(mainFrame);
            if (!saveBitmapToCache(AppSettings.cachedBitmap)) return;
            shareIntent = new Intent(Popular_Image_Edite.this, Popular_ShareActivity.class);
        }

        // Shared ending for the paths that did not return above: open the share screen and finish
        // this one.
        startActivity(shareIntent);
        this.finish();
    }

    // EffectList setup (predefined)
    public void setupEffectList() {
        // Builds 17 entries that all use the same drawable; the list position, not the drawable,
        // decides which effect a tap applies.
        ArrayList<Integer> effectIds = new ArrayList<>();
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);
        effectIds.add(R.drawable.flower);


        effectList.setAdapter(new EffectAdapter(this, effectIds));
        effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }

    class EffectItemClickListener implements AdapterView.OnItemClickListener {
        final Popular_Image_Edite activity;

        EffectItemClickListener(Popular_Image_Edite activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 applies the original effect and position n applies effect n; each check
            // is separate, but positions are distinct, so at most one of them runs.
            if (position == 0) EffectFilters.applyOriginalEffect(activity.mainImage);
            if (position == 1) EffectFilters.applyEffect1(activity.mainImage);
            if (position == 2) EffectFilters.applyEffect2(activity.mainImage);
            if (position == 3) EffectFilters.applyEffect3(activity.mainImage);
            if (position == 4) EffectFilters.applyEffect4(activity.mainImage);
            if (position == 5) EffectFilters.applyEffect5(activity.mainImage);
            if (position == 6) EffectFilters.applyEffect6(activity.mainImage);
            if (position == 7) EffectFilters.applyEffect7(activity.mainImage);
            if (position == 8) EffectFilters.applyEffect8(activity.mainImage);
            if (position == 9) EffectFilters.applyEffect9(activity.mainImage);
            if (position == 10) EffectFilters.applyEffect10(activity.mainImage);
            if (position == 11) EffectFilters.applyEffect11(activity.mainImage);
            if (position == 12) EffectFilters.applyEffect12(activity.mainImage);
            if (position == 13) EffectFilters.applyEffect13(activity.mainImage);
            if (position == 14) EffectFilters.applyEffect14(activity.mainImage);
            if (position == 15) EffectFilters.applyEffect15(activity.mainImage);
            if (position == 16) EffectFilters.applyEffect16(activity.mainImage);
            if (position == 17) EffectFilters.applyEffect17(activity.mainImage);
            if (position == 18) EffectFilters.applyEffect18(activity.mainImage);
            if (position == 19) EffectFilters.applyEffect19(activity.mainImage);
            if (position == 20) EffectFilters.applyEffect20(activity.mainImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked, so mainImage takes whatever AppSettings.adjustedBitmap holds
        // on return, which is the capture made before launch unless the adjust screen replaced it.
        if (requestCode == 1) {
            mainImage.setImageBitmap(AppSettings.adjustedBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__edite);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        Display display = getWindowManager().getDefaultDisplay();
        mainFrame = findViewById(R.id.FLmain);
        mainImage = findViewById(R.id.main_image);
        // The frame is made square, with the display width used for both sides, and is centred in
        // its parent.
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams(
                display.getWidth(), display.getWidth(), Gravity.CENTER));
        // The source image comes from a static AppSettings string rather than from the launching
        // Intent.
        imageUri = Uri.parse(AppSettings.imageUriString);
        mainImage.setImageURI(imageUri);
        // effectList must be found before setupEffectList runs, because that method sets its
        // adapter and click listener.
        effectList = findViewById(R.id.effectlist);
        // Must follow the mainFrame lookup above, because bindMainViews registers a click listener
        // on mainFrame.
        bindMainViews();
        bindEffectViews();
        setupEffectList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade transition is set after super.onBackPressed and applies to this activity
        // closing.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.finish();
    }
}
