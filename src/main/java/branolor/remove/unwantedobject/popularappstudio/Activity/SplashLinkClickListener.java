/*
 * Opens splash_screen.termsAndConditions with ACTION_VIEW when it is neither null nor empty;
 * otherwise the click does nothing. The value is read at click time, so a value set after the
 * screen opened is used.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SplashLinkClickListener implements View.OnClickListener {
	final splash_screen activity;

	SplashLinkClickListener(splash_screen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(splash_screen.termsAndConditions != null && !splash_screen.termsAndConditions.equals("")) {
			Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(splash_screen.termsAndConditions));
			this.activity.startActivity(browserIntent);
		}
	}
}
