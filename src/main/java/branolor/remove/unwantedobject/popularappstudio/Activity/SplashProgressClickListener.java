/*
 * On each click, builds a new non-cancellable spinning HUD with 50% dim, stores it in
 * splash_screen.progressHud, shows it and then calls openNextScreen. Every click replaces the
 * field, so only the latest HUD stays reachable through it.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

class SplashProgressClickListener implements View.OnClickListener {
	final splash_screen activity;

	SplashProgressClickListener(splash_screen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.progressHud = KProgressHUD.create(activity);
		activity.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
		activity.progressHud.setLabel("Please wait");
		activity.progressHud.setCancellable(false);
		activity.progressHud.setAnimationSpeed(2);
		activity.progressHud.setDimAmount(0.5f);
		activity.progressHud.show();
		activity.openNextScreen();
	}
}
