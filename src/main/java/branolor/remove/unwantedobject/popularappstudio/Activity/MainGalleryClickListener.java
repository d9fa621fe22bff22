/*
 * Handles the gallery button on Popular_MainActivity. It shows a non-cancellable spinner and
 * stores it in the activity's progressHud, then checks the click count shared through
 * splash_screen. When the count equals splash_screen.counter, it resets the count and calls
 * openExit. Otherwise it dismisses the spinner, increments the count, sets AppSettings.pickMode to
 * 3 and opens a system image picker.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.view.View;

import com.finaldestination.unwantedobject.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

class MainGalleryClickListener implements View.OnClickListener {
	final Popular_MainActivity activity;

	MainGalleryClickListener(Popular_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		KProgressHUD hud = KProgressHUD.create(activity);
		hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
		hud.setLabel("Please wait");
		hud.setCancellable(false);
		hud.setAnimationSpeed(2);
		hud.setDimAmount(0.5f);
		hud.show();
		// The else branch dismisses the HUD through this field, while the equal branch leaves it
		// showing when it calls openExit.
		activity.progressHud = hud;
		// This uses the same clickCount counter as the start button, so clicks on either button
		// advance one shared count.
		if(splash_screen.clickCount == splash_screen.counter) {
			// Example with counter 3: counts 1 and 2 open the picker, count 3 goes to openExit,
			// and the count restarts at 1.
			splash_screen.clickCount=1;
			this.activity.openExit();
		}else{
			this.activity.progressHud.dismiss();
			splash_screen.clickCount++;
			AppSettings.pickMode = 3;
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.setType("image/*");
			// The picked image comes back to the activity's onActivityResult with request code
			// 301.
			this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getString(R.string.select_open_source_title)), 301);
		}
	}
}
