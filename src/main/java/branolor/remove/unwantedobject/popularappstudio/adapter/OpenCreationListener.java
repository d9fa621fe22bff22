/*
 * Handles a tap on a row's image by storing that row's path in shared static settings and starting
 * the share screen from the adapter's context.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_ShareActivity;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AppSettings;

/**
 * Opens the share screen for one item. The file path travels through the static
 * AppSettings.imagePath, so it has to be set before startActivity.
 */
class OpenCreationListener implements View.OnClickListener {

    final CreationsAdapter adapter;
    final int position;

    OpenCreationListener(final CreationsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        Context context;
        Intent intent;
        // Even and odd positions run the same steps, so the result does not depend on parity; the
        // stored position must still be a valid index into paths or get throws.
        if (position % 2 == 0) {
            AppSettings.imagePath = adapter.paths.get(position);
            context = adapter.context;
            intent = new Intent(context, Popular_ShareActivity.class);
        } else {
            AppSettings.imagePath = adapter.paths.get(position);
            context = adapter.context;
            intent = new Intent(context, Popular_ShareActivity.class);
        }
        context.startActivity(intent);
    }


}
