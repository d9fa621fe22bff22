package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.finaldestination.unwantedobject.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;
import branolor.remove.unwantedobject.popularappstudio.settings.FeatureFlags;

public class Popular_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned only in onClick, and the pick methods, openMyCreations and openExit all call
     * dismiss on it first. It starts null, so those methods need a HUD to have been created before
     * they run.
     */
    KProgressHUD progressHud;
    final String logTag = splash_screen.class.getSimpleName();
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Set in onCreate, so it holds the most recently created instance of this screen.
     */
    public static Popular_MainActivity instance;

    ImageView galleryButton;
    ImageView galleryButtonOne;
    ImageView galleryButtonTwo;
    ImageView albumButton;
    /**
     * Created in loadNativeAd only when adType is "facebook". It stays null for AdMob or any other
     * ad type.
     */
    NativeAd nativeAd;

    /**
     * Builds the native ad view from a loaded ad. unregisterView drops any earlier registration
     * before the views are rebuilt and registered again at the end. It needs the content view set,
     * because it looks up native_ad_container and ad_choices_container in the activity layout.
     */
    void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the parent but attachToRoot false resolves layout params against the
        // container without attaching. The explicit addView on the next line is what attaches it,
        // and doing both would add the same child twice.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout1, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The AdChoices container is cleared first, so it holds exactly one AdOptionsView, at
        // index 0, however many times this runs.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        FrameLayout frameLayout = nativeAdView.findViewById(R.id.frm_media);
        frameLayout.setOnClickListener(new MainNoOpClickListener(this));

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as click targets. The media
        // and icon views are passed separately so the SDK renders into them.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Must run after setContentView. The three gallery buttons all go to this activity's onClick,
     * which tells them apart by view id, while the album view gets its own listener object.
     */
    private void bindViews() {
        this.galleryButton = findViewById(R.id.GalleryBtn);
        this.galleryButton.setOnClickListener(this);
        this.galleryButtonOne = findViewById(R.id.GalleryBtn1);
        this.galleryButtonOne.setOnClickListener(this);
        this.galleryButtonTwo = findViewById(R.id.GalleryBtn2);
        this.galleryButtonTwo.setOnClickListener(this);
        this.albumButton = findViewById(R.id.album);
        albumButton.setOnClickListener(new MainStartClickListener(this));
    }

    // Opens the image picker; an interstitial is shown once the ad counter is reached
    private void pickImageWithMode3() {
        // The HUD shown by onClick is dismissed before anything else, including when permission is
        // missing and only the request is made.
        progressHud.dismiss();
        if (hasPermissions()) {
            Intent intent;
            // With no ad loaded, the picker opens at once. When counter equals clickCount and the
            // interstitial is ready, clickCount goes back to 1 and the ad is shown. In every
            // other case clickCount goes up by one.
            if (!splash_screen.adLoaded) {
                AppSettings.pickMode = 3;
                intent = new Intent("android.intent.action.GET_CONTENT");
            } else if (splash_screen.counter == splash_screen.clickCount) {
                if (splash_screen.adType.equals("facebook")) {
                    if (splash_screen.interstitialAd.isAdLoaded()) {
                        splash_screen.clickCount = 1;
                        AppSettings.pickMode = 3;
                        Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                        intent2.setType("image/*");
                        // Request code 301 is the only code onActivityResult acts on. The chooser
                        // is started before the interstitial is shown.
                        startActivityForResult(Intent.createChooser(intent2, getString(R.string.select_open_source_title)), 301);
                        splash_screen.interstitialAd.show();
                        return;
                    }
                    // The ad is not ready yet, so the chooser still opens but clickCount is left
                    // equal to counter. The next tap therefore tries the interstitial again.
                    AppSettings.pickMode = 3;
                    intent = new Intent("android.intent.action.GET_CONTENT");
                } else if (!splash_screen.adType.equals("admob")) {
                    return;
                } else {
                    if (splash_screen.adMobInterstitial.isLoaded()) {
                        splash_screen.clickCount = 1;
                        AppSettings.pickMode = 3;
                        Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                        intent3.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent3, getString(R.string.select_open_source_title)), 301);
                        splash_screen.adMobInterstitial.show();
                        return;
                    }
                    AppSettings.pickMode = 3;
                    intent = new Intent("android.intent.action.GET_CONTENT");
                }
            } else {
                splash_screen.clickCount++;
                AppSettings.pickMode = 3;
                intent = new Intent("android.intent.action.GET_CONTENT");
            }
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
            return;
        }
        requestPermissions();
    }

    /**
     * Same pacing as pickImageWithMode3, but it sets pickMode 2. onClick reaches it from
     * GalleryBtn1 only when clickCount already equals counter.
     */
    private void pickImageWithMode2() {
        progressHud.dismiss();
        if (hasPermissions()) {
            Intent intent;
            if (!splash_screen.adLoaded) {
                AppSettings.pickMode = 2;
                intent = new Intent("android.intent.action.GET_CONTENT");
            } else if (splash_screen.counter == splash_screen.clickCount) {
                if (splash_screen.adType.equals("facebook")) {
                    if (splash_screen.interstitialAd.isAdLoaded()) {
                        splash_screen.clickCount = 1;
                        AppSettings.pickMode = 2;
                        Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                        intent2.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent2, getString(R.string.select_open_source_title)), 301);
                        splash_screen.interstitialAd.show();
                        return;
                    }
                    AppSettings.pickMode = 2;
                    intent = new Intent("android.intent.action.GET_CONTENT");
                } else if (!splash_screen.adType.equals("admob")) {
                    return;
                } else {
                    if (splash_screen.adMobInterstitial.isLoaded()) {
                        splash_screen.clickCount = 1;
                        AppSettings.pickMode = 2;
                        Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                        intent3.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent3, getString(R.string.select_open_source_title)), 301);
                        splash_screen.adMobInterstitial.show();
                        return;
                    }
                    AppSettings.pickMode = 2;
                    intent = new Intent("android.intent.action.GET_CONTENT");
                }
            } else {
                splash_screen.clickCount++;
                AppSettings.pickMode = 2;
                intent = new Intent("android.intent.action.GET_CONTENT");
            }
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
            return;
        }
        requestPermissions();
    }

    /**
     * Same pacing as the other two pickers, but it sets pickMode 1. onClick reaches it from
     * GalleryBtn only when clickCount already equals counter.
     */
    private void pickImageWithMode1() {
        progressHud.dismiss();
        if (hasPermissions()) {
            Intent intent;
            if (!splash_screen.adLoaded) {
                AppSettings.pickMode = 1;
                intent = new Intent("android.intent.action.GET_CONTENT");
            } else if (splash_screen.counter == splash_screen.clickCount) {
                if (splash_screen.adType.equals("facebook")) {
                    if (splash_screen.interstitialAd.isAdLoaded()) {
                        splash_screen.clickCount = 1;
                        AppSettings.pickMode = 1;
                        Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                        intent2.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent2, getString(R.string.select_open_source_title)), 301);
                        splash_screen.interstitialAd.show();
                        return;
                    }
                    AppSettings.pickMode = 1;
                    intent = new Intent("android.intent.action.GET_CONTENT");
                } else if (!splash_screen.adType.equals("admob")) {
                    return;
                } else {
                    if (splash_screen.adMobInterstitial.isLoaded()) {
                        splash_screen.clickCount = 1;
                        AppSettings.pickMode = 1;
                        Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                        intent3.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent3, getString(R.string.select_open_source_title)), 301);
                        splash_screen.adMobInterstitial.show();
                        return;
                    }
                    AppSettings.pickMode = 1;
                    intent = new Intent("android.intent.action.GET_CONTENT");
                }
            } else {
                splash_screen.clickCount++;
                AppSettings.pickMode = 1;
                intent = new Intent("android.intent.action.GET_CONTENT");
            }
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
            return;
        }
        requestPermissions();
    }

    /**
     * Uses the same counter and clickCount pacing as the pickers, but it starts
     * Popular_MyCreationActivity and leaves pickMode alone. Like the pickers, it asks for storage
     * permission instead of navigating when the permission is missing.
     */
    final void openMyCreations() {
        progressHud.dismiss();
        if (hasPermissions()) {
            if (!splash_screen.adLoaded) {
                startActivity(new Intent(this, Popular_MyCreationActivity.class));
            } else if (splash_screen.counter == splash_screen.clickCount) {
                if (splash_screen.adType.equals("facebook")) {
                    if (splash_screen.interstitialAd.isAdLoaded()) {
                        splash_screen.clickCount = 1;
                        startActivity(new Intent(this, Popular_MyCreationActivity.class));
                        splash_screen.interstitialAd.show();
                        return;
                    }
                    startActivity(new Intent(this, Popular_MyCreationActivity.class));
                } else if (!splash_screen.adType.equals("admob")) {
                    return;
                } else {
                    if (splash_screen.adMobInterstitial.isLoaded()) {
                        splash_screen.clickCount = 1;
                        startActivity(new Intent(this, Popular_MyCreationActivity.class));
                        splash_screen.adMobInterstitial.show();
                        return;
                    }
                    startActivity(new Intent(this, Popular_MyCreationActivity.class));
                }
            } else {
                splash_screen.clickCount++;
                startActivity(new Intent(this, Popular_MyCreationActivity.class));
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * Unlike the pickers, this ignores counter and clickCount: a ready interstitial is always
     * shown on the way to Exit.
     */
    final void openExit() {
        // No permission check here: Exit is started whenever adLoaded is false or adType is a
        // known network.
        progressHud.dismiss();
        if (!splash_screen.adLoaded) {
            startActivity(new Intent(this, Exit.class));
        } else if (splash_screen.adType.equals("facebook")) {
            if (splash_screen.interstitialAd.isAdLoaded()) {
                AppSettings.pickMode = 3;
                startActivity(new Intent(this, Exit.class));
                splash_screen.interstitialAd.show();
                return;
            }
            AppSettings.pickMode = 3;
            startActivity(new Intent(this, Exit.class));
        } else if (!splash_screen.adType.equals("admob")) {
            // An unknown adType leaves the user on this screen, because Exit is never started.
            return;
        } else {
            if (splash_screen.adMobInterstitial.isLoaded()) {
                startActivity(new Intent(this, Exit.class));
                splash_screen.adMobInterstitial.show();
                return;
            }
            startActivity(new Intent(this, Exit.class));
        }
    }

    /**
     * loadAd returns at once, and the outcome reaches MainNativeAdListener, which receives this
     * activity. The placement id comes from splash_screen.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, splash_screen.fbNativePlacementId);
        this.nativeAd.setAdListener(new MainNativeAdListener(this));
        this.nativeAd.loadAd();
    }

    final void requestPermissions() {
        // Request code 100 is the only code onRequestPermissionsResult reacts to. Both permissions
        // are asked for together, in this order.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
    }

    public boolean hasPermissions() {
        // Both read and write must be granted; if either is missing, the result is false and
        // callers request permissions instead of acting.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled chooser or any other request code is ignored. The result code is checked
        // before getData is read from the returned intent.
        if (requestCode == 301 && resultCode == RESULT_OK) {
            // The flag is set before the editor starts. finish then removes this screen, so going
            // back from the editor does not return here.
            FeatureFlags.editorOpen = true;
            Intent intent2 = new Intent(this, Popular_BranoLorActivity.class);
            intent2.setData(intent.getData());
            startActivity(intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes the screen; only
        // the dialog's buttons act.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dailog_backpress, null);
        Button button = inflate.findViewById(R.id.yesbtn);
        Button button2 = inflate.findViewById(R.id.nobtn);
        button.setOnClickListener(new MainGalleryClickListener(this));
        button2.setOnClickListener(new MainHomeClickListener(this));
        builder.setView(inflate);
        Dialog dialog = builder.create();
        // A dialog shown while the activity is finishing has no valid window to attach to, so it
        // is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // With no ad loaded, nothing resets clickCount once it reaches counter. For example, with
        // counter 3, every tap after the second goes through pickImageWithMode1 and opens the
        // chooser directly.
        switch (view.getId()) {
            case R.id.GalleryBtn: {
                // A non-cancellable spinner at 0.5 dim is stored in progressHud, so whichever pick
                // method runs next can dismiss it.
                KProgressHUD hud = KProgressHUD.create(this);
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setLabel("Please wait");
                hud.setCancellable(false);
                hud.setAnimationSpeed(2);
                hud.setDimAmount(0.5f);
                hud.show();
                progressHud = hud;

                // Example with counter 3 and clickCount starting at 1: the first tap makes it 2,
                // and the second makes it 3. The third tap matches and goes through
                // pickImageWithMode1, which resets it to 1 when it shows the interstitial.
                if (splash_screen.clickCount == splash_screen.counter) {
                    pickImageWithMode1();
                    return;
                }
                // On the non-matching path the HUD is dismissed at once, so it only flashes.
                progressHud.dismiss();
                // The tap counts toward the interstitial even when permission is missing and no
                // chooser opens.
                splash_screen.clickCount++;
                if (hasPermissions()) {
                    AppSettings.pickMode = 1;
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), 301);
                    return;
                }
                requestPermissions();
                return;
            }
            // GalleryBtn1 maps to pickMode 2 and to pickImageWithMode2.
            case R.id.GalleryBtn1: {
                KProgressHUD hud = KProgressHUD.create(this);
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setLabel("Please wait");
                hud.setCancellable(false);
                hud.setAnimationSpeed(2);
                hud.setDimAmount(0.5f);
                hud.show();
                progressHud = hud;
                if (splash_screen.clickCount == splash_screen.counter) {
                    pickImageWithMode2();
                    return;
                }
                progressHud.dismiss();
                splash_screen.clickCount++;
                if (hasPermissions()) {
                    AppSettings.pickMode = 2;
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent2, getString(R.string.select_open_source_title)), 301);
                    return;
                }
                requestPermissions();
                return;
            }
            // GalleryBtn2 maps to pickMode 3 and to pickImageWithMode3.
            case R.id.GalleryBtn2: {
                KProgressHUD hud = KProgressHUD.create(this);
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setLabel("Please wait");
                hud.setCancellable(false);
                hud.setAnimationSpeed(2);
                hud.setDimAmount(0.5f);
                hud.show();
                progressHud = hud;
                if (splash_screen.clickCount == splash_screen.counter) {
                    pickImageWithMode3();
                    return;
                }
                progressHud.dismiss();
                splash_screen.clickCount++;
                if (hasPermissions()) {
                    AppSettings.pickMode = 3;
                    Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                    intent3.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent3, getString(R.string.select_open_source_title)), 301);
                    return;
                }
                requestPermissions();
                return;
            }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before bindViews and the later findViewById calls, or the
        // lookups return null.
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainww);
        this.instance = this;
        bindViews();
        // This asks on every creation. When both permissions are already granted, Android answers
        // without a dialog, and onRequestPermissionsResult still shows its toast.
        requestPermissions();
        // One ad source per adType: "facebook" loads a native ad, and "admob" adds a banner to
        // adMobView. That view must be a RelativeLayout.
        if (splash_screen.adType.equals("facebook")) {
            loadNativeAd();
        } else if (splash_screen.adType.equals("admob")) {
            RelativeLayout adMobView = findViewById(R.id.adMobView);
            // The banner is built in code. Its size and ad unit id from splash_screen.bannerKey
            // are set before loadAd, as AdMob requires.
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(splash_screen.bannerKey);
            adMobView.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request is interrupted. Index 1 is read because the
        // request in requestPermissions always lists two permissions, and "Granted" is shown only
        // when both are granted.
        if (requestCode == 100 && grantResults.length > 0) {
            Toast.makeText(this, grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED ? "Permission Granted" : "Permission Denied", Toast.LENGTH_LONG).show();
        }
    }
}
