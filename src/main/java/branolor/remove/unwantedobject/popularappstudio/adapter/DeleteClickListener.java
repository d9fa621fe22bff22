/*
 * Forwards a tap on a row's delete button to the adapter's listener as onDelete, using the
 * position captured when that row was bound.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final CreationsAdapter adapter;
    final int position;

    DeleteClickListener(final CreationsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        this.adapter.listener.onDelete(position);
    }
}
