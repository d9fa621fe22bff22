package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

class MainStartClickListener implements View.OnClickListener {
	final Popular_MainActivity activity;

	MainStartClickListener(Popular_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The HUD is built and stored on the activity on every click, before the branch.
		KProgressHUD hud = KProgressHUD.create(activity);
		hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
		hud.setLabel("Please wait");
		hud.setCancellable(false);
		hud.setAnimationSpeed(2);
		hud.setDimAmount(0.5f);
		hud.show();
		activity.progressHud = hud;
		// clickCount is shared with the gallery button. With counter 3, two clicks open My
		// Creations directly, and the third goes through openMyCreations, which resets the count
		// to 1 when it shows the interstitial.
		if(splash_screen.clickCount == splash_screen.counter) {
			this.activity.openMyCreations();
		}else{
			this.activity.progressHud.dismiss();
			splash_screen.clickCount++;
			if(this.activity.hasPermissions()) {
				this.activity.startActivity(new Intent(this.activity, Popular_MyCreationActivity.class));
				return;
			}
			this.activity.requestPermissions();
		}
	}
}
