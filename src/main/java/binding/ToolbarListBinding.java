package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import viewbinding.LayoutBinding;

/**
 * Holds a root, a list and a toolbar. type is only recorded, and every accessor returns the same
 * root whatever its value.
 */
public final class ToolbarListBinding implements LayoutBinding {

    public final int type;
    private final ConstraintLayout root;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;

    public ToolbarListBinding(ConstraintLayout root, RecyclerView list,
                              MaterialToolbar toolbar, int type) {
        this.type = type;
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
     * Every type, including unknown ones, yields the one stored root.
     */
    public ConstraintLayout getRoot() {
        switch (this.type) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    @Override
    public View getRootView() {
        switch (this.type) {
            case 0:
                return this.getRoot();
            default:
                return this.getRoot();
        }
    }

}
