/*
 * Deletes one saved creation when its dialog is confirmed. It removes the file for the stored
 * position from disk, drops that path from the shared static imagePaths list, refreshes the
 * activity's gallery adapter, and shows a toast once the list is empty.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteCreationListener implements DialogInterface.OnClickListener {
	final Popular_MyCreationActivity activity;
	final int position;

	DeleteCreationListener(Popular_MyCreationActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// The position must still be valid in imagePaths, or get throws IndexOutOfBoundsException.
		File selectedImageFile = new File(Popular_MyCreationActivity.imagePaths.get(position));
		if (selectedImageFile.exists()) {
			selectedImageFile.delete();
		}
		// The path is removed whether or not the file existed.
		Popular_MyCreationActivity.imagePaths.remove(position);
		activity.galleryAdapter.refresh();
		if (Popular_MyCreationActivity.imagePaths.size() == 0) {
			Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
		}
	}
}
