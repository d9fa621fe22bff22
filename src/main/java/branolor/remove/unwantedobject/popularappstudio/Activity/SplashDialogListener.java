/*
 * Dialog handler for splash_screen that, whichever button is pressed, dismisses the dialog and
 * then calls checkInternetConnection.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class SplashDialogListener implements DialogInterface.OnClickListener {
	final splash_screen activity;

	SplashDialogListener(splash_screen activity) {
		this.activity = activity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkInternetConnection();
	}
}
