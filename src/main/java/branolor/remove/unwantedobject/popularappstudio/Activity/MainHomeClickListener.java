/*
 * Starts a new Popular_MainActivity on top of the current one without finishing it, using an
 * explicit intent built from the application context.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Intent;
import android.view.View;

class MainHomeClickListener implements View.OnClickListener {
	final Popular_MainActivity activity;

	MainHomeClickListener(Popular_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(), Popular_MainActivity.class));
	}
}
