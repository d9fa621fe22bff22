package branolor.remove.unwantedobject.popularappstudio.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal, scrollable row of an adapter's views that reports taps to its
 * AdapterView.OnItemClickListener: the framework's Gallery does all of it.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
