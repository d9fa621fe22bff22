/*
 * Click handler for splash_screen views whose onClick has no effect. Setting it on a view makes
 * the view clickable, so taps are consumed with no action.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

class SplashNoOpClickListener implements View.OnClickListener {
	final splash_screen activity;

	SplashNoOpClickListener(splash_screen activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View v) {
		// Do  NOTHING!
	}
}
