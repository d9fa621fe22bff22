/*
 * Click handler for Popular_MainActivity views whose onClick has no effect. Setting it on a view
 * also makes the view clickable, so taps are consumed with no action.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.view.View;

class MainNoOpClickListener implements View.OnClickListener {
	final Popular_MainActivity activity;

	MainNoOpClickListener(Popular_MainActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		// Do  NOTHING!
	}
}
