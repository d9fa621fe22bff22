/*
 * Shows the finished image from AppSettings.imagePath and offers ways to share it or to leave.
 * onCreate sets the layout, replaces the VM policy, finds the preview view, and then setupViews
 * wires the buttons to this activity's onClick. onClick builds one ACTION_SEND image intent
 * carrying AppSettings.title, author and a file URI, then switches on the clicked view. Back
 * finishes the activity, and home clears the task and returns to Popular_MainActivity. The
 * WhatsApp, Instagram and Facebook buttons each send to a single package, and share-more opens a
 * chooser built from its own intent.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.finaldestination.unwantedobject.R;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;
import branolor.remove.unwantedobject.popularappstudio.settings.FeatureFlags;

public class Popular_ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView finalImage;
    private ImageView homeButton;
    private ImageView backButton;
    private ImageView shareMoreButton;
    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView whatsappButton;

    /**
     * Must run after onCreate assigns finalImage, because it sets the image URI on that view;
     * calling it earlier throws NullPointerException.
     */
    private void setupViews() {
        this.backButton = findViewById(R.id.ic_back);
        this.backButton.setOnClickListener(this);
        this.finalImage.setImageURI(Uri.parse(AppSettings.imagePath));
        this.homeButton = findViewById(R.id.home);
        this.homeButton.setOnClickListener(this);
        this.whatsappButton = findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.shareMoreButton = findViewById(R.id.iv_Share_More);
        this.shareMoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This intent is built on every click, including back and home, which never use it.
        Intent i = new Intent("android.intent.action.SEND");
        i.setType("image/*");
        i.putExtra("android.intent.extra.TEXT", AppSettings.title + " Created By : " + AppSettings.author);
        i.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppSettings.imagePath)));
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                return;
            case R.id.home:
                // The flag is cleared before finishing, so a later home click does not finish the
                // Popular_BranoLorActivity instance a second time.
                if (FeatureFlags.editorOpen) {
                    FeatureFlags.editorOpen = false;
                    Popular_BranoLorActivity.instance.finish();
                }
                Intent intent = new Intent(this, Popular_MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the
                // main screen starts as the only one. The ToHome extra is set to true for that
                // activity to read.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                return;
            case R.id.iv_whatsapp:
                // startActivity throws ActivityNotFoundException when no app in that package
                // handles the intent. The catch turns that, or any other exception, into a toast.
                try {
                    i.setPackage("com.whatsapp");
                    startActivity(i);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    i.setPackage("com.instagram.android");
                    startActivity(i);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    i.setPackage("com.facebook.katana");
                    i.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppSettings.imagePath)));
                    startActivity(i);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_Share_More:
                // This uses a fresh intent, so its text carries the app name and store link
                // instead of the title and author. It sets no package, so the chooser lists every
                // app that accepts an image.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("image/*");
                sendIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppSettings.imagePath)));
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.finalImage = findViewById(R.id.finalimg);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
