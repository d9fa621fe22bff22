/*
 * Shows a splash screen that fetches ad settings from a server, sets up a Facebook Audience
 * Network or AdMob interstitial plus a banner, native ad or promo image, and then moves on to
 * Popular_MainActivity. onCreate wires the views and calls checkInternetConnection, which starts
 * ConfigLoadTask or shows a retry dialog. The task copies the JSON reply into public static fields
 * on a worker thread, then builds the ads that adType selects. The static adLoaded flag tells
 * openNextScreen whether to keep waiting for the interstitial or to open the main screen at once.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.finaldestination.unwantedobject.R;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class splash_screen extends AppCompatActivity {
    /**
     * AdMob banner ad unit id from the config's banner_key; null until a reply is parsed.
     */
    public static String bannerKey;
    /**
     * These three defaults are replaced by the config's fb_banner, fb_interstitial and fb_native
     * values, in that order; if parsing stops early, the later ones keep their defaults.
     */
    public static String fbBannerPlacementId = "YOUR_PLACEMENT_ID";
    public static String fbInterstitialPlacementId = "YOUR_PLACEMENT_ID";
    public static String fbNativePlacementId = "YOUR_PLACEMENT_ID";
    /**
     * Created in onCreate with an empty placement id and replaced in onPostExecute when adType is
     * facebook; FbInterstitialListener reaches it through this static to load the next ad.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Starts true so openNextScreen keeps waiting for the interstitial. The listeners set it false
     * on a load error, and the config load when it sets up no interstitial, which makes
     * openNextScreen go on without an ad.
     */
    public static Boolean adLoaded = true;
    /**
     * imageUrl, redirectUrl and adType start empty rather than null, so the equals and isEmpty
     * calls on them work even when no reply is parsed.
     */
    public static String imageUrl = "", interstitialKey, redirectUrl = "", adType = "";
    public static int counter = 2;
    public static int clickCount = 1;
    Handler handler;
    public static String termsAndConditions;
    /**
     * Built only in onPostExecute's admob branch; openNextScreen's admob branch queries it, so it
     * relies on that branch having run.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    final String TAG = splash_screen.class.getSimpleName();
    ImageView imageView;
    KProgressHUD progressHud;
    NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    public splash_screen() {
    }

    /**
     * Inflates native_ad_layout into native_ad_container, fills its text views from the ad and
     * registers it for clicks; unregisterView first drops any view this ad was registered with
     * before.
     */
    void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        this.nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, this.nativeAdLayout, false);
        // Each call appends another inflated view; the container is not cleared first.
        this.nativeAdLayout.addView(this.nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        FrameLayout frameLayout = this.nativeAdView.findViewById(R.id.frm_media);
        frameLayout.setOnClickListener(new SplashNoOpClickListener(this));
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable; body, social
        // context and sponsored label are left out, while media and icon go to
        // registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Must run after the config has set fbNativePlacementId, or the request uses the default id;
     * the result arrives at SplashNativeAdListener.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, fbNativePlacementId);
        this.nativeAd.setAdListener(new SplashNativeAdListener(this));
        this.nativeAd.loadAd();
    }

    /**
     * Counts the device as online only if the mobile or wifi network reports CONNECTED; a null
     * NetworkInfo, as on a device with no mobile radio, counts as not connected, and other
     * transports are not checked. Each online check starts a new ConfigLoadTask, since an
     * AsyncTask instance can execute only once.
     */
    public void checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            //we are connected to a network
            new ConfigLoadTask().execute();
        } else {
            // Not cancelable, so the dialog can only be left through its Try Again button.
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("Alert");
            dialog.setCancelable(false);
            dialog.setMessage("Please Check Your Internet Connection");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Try Again", new SplashDialogListener(this));
            dialog.show();
        }
    }

    /**
     * With adLoaded true it waits for the chosen network's interstitial, showing it if ready and
     * otherwise posting a retry 500 ms later. Example for admob: the ad is still loading, so
     * DelayedProceedTask calls this again after 500 ms, repeating until isLoaded turns true or
     * onAdFailedToLoad sets adLoaded false, after which the last branch opens the main screen. If
     * adType matches neither network while adLoaded is true, the call does nothing.
     */
    public void openNextScreen() {
        if (adLoaded) {
            if (adType.equals("facebook")) {
                if (interstitialAd.isAdLoaded()) {
                    progressHud.dismiss();
                    startActivity(new Intent(this, Popular_MainActivity.class));
                    finish();
                    // The interstitial is shown only after the main screen has been started and
                    // this activity finished.
                    interstitialAd.show();
                } else {
                    if (adLoaded) {
                        handler = new Handler();
                        Runnable runnable = new SplashRunnable(this);
                        handler.postDelayed(runnable, 500);
                    } else {
                        progressHud.dismiss();
                        Intent intent = new Intent(this, Popular_MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            } else if (adType.equals("admob")) {
                if (adMobInterstitial.isLoaded()) {
                    progressHud.dismiss();
                    startActivity(new Intent(this, Popular_MainActivity.class));
                    finish();
                    adMobInterstitial.show();
                } else {
                    if (adLoaded) {
                        handler = new Handler();
                        Runnable runnable = new DelayedProceedTask(this);
                        handler.postDelayed(runnable, 500);
                    } else {
                        progressHud.dismiss();
                        Intent intent = new Intent(this, Popular_MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } else {
            Intent intent = new Intent(this, Popular_MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Fills the static with an empty placement id until onPostExecute replaces it with one for
        // the configured id.
        interstitialAd = new InterstitialAd(this, "");
        Button enterApp = findViewById(R.id.btnenterapp);
        imageView = findViewById(R.id.imgurl);
        imageView.setOnClickListener(new SplashUrlClickListener(this));

        Button termsButton = findViewById(R.id.pp);
        termsButton.setOnClickListener(new SplashLinkClickListener(this));

        enterApp.setOnClickListener(new SplashProgressClickListener(this));

        checkInternetConnection();
    }

    /**
     * Inner, non-static task, so its callbacks reach the activity through splash_screen.this; it
     * also passes itself to the interstitial listeners.
     */
    class ConfigLoadTask extends AsyncTask<String, String, String> {
        private ConfigLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so progressHud exists
            // before onPostExecute or openNextScreen dismisses it.
            progressHud = KProgressHUD.create(splash_screen.this);

            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setLabel("Please wait");
            // Not cancellable, so the spinner blocks the screen until code dismisses it.
            progressHud.setCancellable(false);
            progressHud.setAnimationSpeed(2);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
        }

        @Override
        public String doInBackground(String... strings) {
            HttpClient httpclient = new DefaultHttpClient();
            // The config.url setting points runs and tests at a server on this machine.
            HttpPost httppost = new HttpPost(System.getProperty("config.url", "https://config-server.example/addmob_admin/api.php"));
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            String packageName = getApplicationContext().getPackageName();

            params.add(new BasicNameValuePair("package_name", packageName));

            try {
                httppost.setEntity(new UrlEncodedFormEntity(params));
            } catch (UnsupportedEncodingException e) {
                //error
                e.printStackTrace();
            }

            HttpResponse response = null;
            try {
                // On an IOException the response stays null and all parsing below is skipped.
                response = httpclient.execute(httppost);
            } catch (IOException e) {
                //error
                e.printStackTrace();
            }

            if (response != null) {
                HttpEntity entity = response.getEntity();
                try {
                    String string = EntityUtils.toString(entity).trim();

                    JSONObject jsonObject = new JSONObject(string);

                    // getString and getInt throw JSONException on a missing key, ending the reads
                    // there. Example: a reply without counter sets the five keys and ids above it,
                    // but imageUrl, redirectUrl, adType and termsAndConditions keep their old
                    // values, so adType stays empty and onPostExecute sets up no interstitial.
                    bannerKey = jsonObject.getString("banner_key");
                    interstitialKey = jsonObject.getString("interstitial_key");
                    fbBannerPlacementId = jsonObject.getString("fb_banner");
                    fbInterstitialPlacementId = jsonObject.getString("fb_interstitial");
                    fbNativePlacementId = jsonObject.getString("fb_native");
                    counter = jsonObject.getInt("counter");
                    imageUrl = jsonObject.getString("image");
                    redirectUrl = jsonObject.getString("redirect_url");
                    adType = jsonObject.getString("adtype");
                    termsAndConditions = jsonObject.getString("tc");

                    // An empty adtype means facebook and the spelling "ad mob" means admob; any
                    // other value is kept as sent and matches neither network later.
                    if (adType.equals("")) {
                        adType = "facebook";
                    }

                    if (adType.equals("ad mob")) {
                        adType = "admob";
                    }

                } catch (IOException e) {
                    //error
                    e.printStackTrace();
                } catch (JSONException e) {
                    //error
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Marks one device as a test device for Facebook ads before any Facebook ad is created
            // below.
            AdSettings.addTestDevice("548d85ff-71fa-4b23-b040-4923cb13d3e2");

            if (adType.equals("facebook")) {
                // This replaces the interstitial made in onCreate, so the static now carries the
                // configured placement id.
                interstitialAd = new InterstitialAd(splash_screen.this, fbInterstitialPlacementId);
                interstitialAd.setAdListener(new FbInterstitialListener(this));
                interstitialAd.loadAd();
            } else if (adType.equals("admob")) {
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(splash_screen.this);
                adMobInterstitial.setAdUnitId(interstitialKey);
                adMobInterstitial.setAdListener(new AdMobInterstitialListener(this));
                // Until this request finishes, adLoaded keeps its value, so openNextScreen keeps
                // polling.
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            } else {
                // No config, or neither network: there is no interstitial to wait for.
                adLoaded = false;
            }

            // Dismissed here even though the interstitial may still be loading; openNextScreen
            // handles that wait.
            progressHud.dismiss();
            // No image url, or "no image" in any letter case, means there is no promo image: a
            // native ad is shown for facebook or an AdMob banner for admob. Any other value is
            // shown in imageView together with a banner.
            if (imageUrl.isEmpty() || imageUrl.toLowerCase().equals("no image")) {
                if (adType.equals("facebook")) {
                    loadNativeAd();
                } else if (adType.equals("admob")) {
                    RelativeLayout layout = findViewById(R.id.adMobView);
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(splash_screen.this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(bannerKey);
                    layout.addView(adView);
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    adView.loadAd(adRequest.build());
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(splash_screen.this).load(imageUrl).into(imageView);

                if (adType.equals("facebook")) {
                    RelativeLayout layout = findViewById(R.id.adMobView);
                    // With a promo image, facebook gets a banner instead of the native ad used
                    // when there is no image.
                    AdView adView = new AdView(splash_screen.this, fbBannerPlacementId, AdSize.BANNER_HEIGHT_50);
                    layout.addView(adView);
                    adView.loadAd();
                } else if (adType.equals("admob")) {
                    RelativeLayout layout = findViewById(R.id.adMobView);
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(splash_screen.this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(bannerKey);
                    layout.addView(adView);
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    adView.loadAd(adRequest.build());
                }
            }
        }
    }
}
