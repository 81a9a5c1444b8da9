/*
 * A binding with no child lookups: inflate casts the inflated view itself, and getRoot returns
 * that same field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garridex.R;

/**
 * Parties tab (R.layout.fragment_taraflar): the list is the layout's root.
 */
public final class FragmentTaraflarBinding implements ViewBinding {

    public final RecyclerView taraflarRv;

    private FragmentTaraflarBinding(RecyclerView taraflarRv) {
        this.taraflarRv = taraflarRv;
    }

    public static FragmentTaraflarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException if the layout's root is not a RecyclerView.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_taraflar, parent, false);
        // Adding after inflating with attach false keeps the returned view the list rather than
        // the parent.
        if (attachToParent) {
            parent.addView(list);
        }
        return new FragmentTaraflarBinding(list);
    }

    @Override
    public RecyclerView getRoot() {
        return taraflarRv;
    }
}
