package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.view.View;

/**
 * Sharing is left to the adapter's listener, given the position captured at bind time.
 */
class ShareClickListener implements View.OnClickListener {

    final CreationsAdapter adapter;
    final int position;

    ShareClickListener(final CreationsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        this.adapter.listener.onShare(position);
    }
}
