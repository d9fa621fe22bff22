/*
 * Dialog handler for Popular_BranoLorActivity that calls applyRetouch only when the dialog reports
 * which == 0; any other value does nothing.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final Popular_BranoLorActivity activity;

	ConfirmClickListener(Popular_BranoLorActivity activity) {
		this.activity = activity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.applyRetouch();
		}
	}
}
