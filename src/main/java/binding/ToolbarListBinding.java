/*
 * Binds R.layout.toolbar_list, a ConstraintLayout with a list and a toolbar, and records in type
 * which use it serves: bind takes a view the caller inflated and returns type 0, while inflate
 * inflates the layout detached and returns type 1. Both go through the private bind, which looks
 * up the two children by id. The type changes neither the views held nor what getRoot returns.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {

    public final int type;
    private final ConstraintLayout root;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;

    public ToolbarListBinding(ConstraintLayout root, RecyclerView list,
                              MaterialToolbar toolbar, int type) {
        this.type = type;
        // Both branches store the same three fields, so type only records which entry point built
        // the binding.
        if (type != 1) {
            this.root = root;
            this.list = list;
            this.toolbar = toolbar;
            return;
        }
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * The auction list: R.layout.toolbar_list bound as type 0.
     */
    public static ToolbarListBinding bind(View root) {
        return bind(root, 0);
    }

    /**
     * The hearing list: the same layout, inflated and bound as type 1.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot() itself.
        return bind(inflater.inflate(R.layout.toolbar_list, null, false), 1);
    }

    private static ToolbarListBinding bind(View root, int type) {
        return new ToolbarListBinding((ConstraintLayout) root, (RecyclerView) RequiredViews.find(root, R.id.list),
                (MaterialToolbar) RequiredViews.find(root, R.id.toolbar), type);
    }

    public ConstraintLayout getRoot() {
        switch (this.type) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public View getRootView() {
        switch (this.type) {
            case 0:
                return this.getRoot();
            default:
                return this.getRoot();
        }
    }

}
