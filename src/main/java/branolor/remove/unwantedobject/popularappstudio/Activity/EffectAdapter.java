/*
 * Supplies one preview row per effect. Each row inflates R.layout.effect, sets the drawable
 * resource id taken from the effects list at that index, and then applies the EffectFilters method
 * chosen by the same index: 0 is the original look and 1 to 20 are the numbered effects. The row
 * count is the size of the list. getItem returns null and getItemId returns 0, so callers must
 * work by position only.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.finaldestination.unwantedobject.R;

import java.util.ArrayList;

import branolor.remove.unwantedobject.popularappstudio.Subfile.EffectFilters;

public class EffectAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it only ever refers to the row bound most recently.
     */
    private ImageView effectImage;
    Context context;
    /**
     * The empty list from the initializer is replaced in the constructor, so getCount and getView
     * read the caller's list and see any later changes to it.
     */
    ArrayList<Integer> effects = new ArrayList<>();

    public EffectAdapter(Context context, ArrayList<Integer> effects) {
        this.context = context;
        this.effects = effects;
    }

    @Override
    public int getCount() {
        return this.effects.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            // With a null parent, the layout's root LayoutParams are not resolved against the
            // parent ViewGroup.
            view = LayoutInflater.from(this.context).inflate(R.layout.effect, null);
        }
        // look the image up on the row being bound, also when it is a recycled one
        this.effectImage = view.findViewById(R.id.effect);
        // The drawable comes from the list but the filter comes from the position, so the list
        // order must match the filter order: the resource at index 3 always gets applyEffect3.
        effectImage.setImageResource(effects.get(index));
        // At most one branch matches. Indexes 0 to 20 each get one filter, and index 21 or above
        // shows the plain drawable.
        if (index == 0) {
            EffectFilters.applyOriginalEffect(effectImage);
        }
        if (index == 1) {
            EffectFilters.applyEffect1(effectImage);
        }
        if (index == 2) {
            EffectFilters.applyEffect2(effectImage);
        }
        if (index == 3) {
            EffectFilters.applyEffect3(effectImage);
        }
        if (index == 4) {
            EffectFilters.applyEffect4(effectImage);
        }
        if (index == 5) {
            EffectFilters.applyEffect5(effectImage);
        }
        if (index == 6) {
            EffectFilters.applyEffect6(effectImage);
        }
        if (index == 7) {
            EffectFilters.applyEffect7(effectImage);
        }
        if (index == 8) {
            EffectFilters.applyEffect8(effectImage);
        }
        if (index == 9) {
            EffectFilters.applyEffect9(effectImage);
        }
        if (index == 10) {
            EffectFilters.applyEffect10(effectImage);
        }
        if (index == 11) {
            EffectFilters.applyEffect11(effectImage);
        }
        if (index == 12) {
            EffectFilters.applyEffect12(effectImage);
        }
        if (index == 13) {
            EffectFilters.applyEffect13(effectImage);
        }
        if (index == 14) {
            EffectFilters.applyEffect14(effectImage);
        }
        if (index == 15) {
            EffectFilters.applyEffect15(effectImage);
        }
        if (index == 16) {
            EffectFilters.applyEffect16(effectImage);
        }
        if (index == 17) {
            EffectFilters.applyEffect17(effectImage);
        }
        if (index == 18) {
            EffectFilters.applyEffect18(effectImage);
        }
        if (index == 19) {
            EffectFilters.applyEffect19(effectImage);
        }
        if (index == 20) {
            EffectFilters.applyEffect20(effectImage);
        }
        return view;
    }
}
