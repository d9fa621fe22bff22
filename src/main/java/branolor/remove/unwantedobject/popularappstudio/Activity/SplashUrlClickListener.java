/*
 * Opens splash_screen.redirectUrl with ACTION_VIEW when clicked. An empty string returns at once,
 * and if no app can view the URI, ActivityNotFoundException is caught and nothing happens.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SplashUrlClickListener implements View.OnClickListener {
	final splash_screen activity;

	SplashUrlClickListener(splash_screen activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View v) {

		// redirectUrl must not be null here, because equals is called on it directly.
		if(splash_screen.redirectUrl.equals("")){
			return; //Do Nothing
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(splash_screen.redirectUrl));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {}
	}
}
