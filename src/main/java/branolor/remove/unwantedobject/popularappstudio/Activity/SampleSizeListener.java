/*
 * Handles the sampling choice for Popular_BranoLorActivity and always clears the mask first.
 * Choice 0 just redisplays the current bitmap. Choices 1, 2 and 3 scale the shared inSampleSize by
 * 2, 4 or 8, recycle the bitmap, and decode sourcePath again before showing it. Any other choice
 * returns at once.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.DialogInterface;

class SampleSizeListener implements DialogInterface.OnClickListener {
	final Popular_BranoLorActivity activity;

	SampleSizeListener(Popular_BranoLorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.clearMask();
		} else {
			if (which == 1) {
				activity.clearMask();
				// The factor multiplies the current value: for example, 2 followed by choice 2
				// gives 8, which decodes the image at one eighth of its width and height.
				Popular_BranoLorActivity.sampleOptions.inSampleSize *= 2;
			} else if (which == 2) {
				activity.clearMask();
				Popular_BranoLorActivity.sampleOptions.inSampleSize *= 4;
			} else if (which == 3) {
				activity.clearMask();
				Popular_BranoLorActivity.sampleOptions.inSampleSize *= 8;
			} else {
				return;
			}

			activity.bitmap.recycle();
			activity.bitmap = activity.decodeBitmap(Popular_BranoLorActivity.sourcePath, Popular_BranoLorActivity.sampleOptions);
		}
		activity.showBitmap(activity.bitmap);
	}
}
