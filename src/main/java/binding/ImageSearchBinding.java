/*
 * Binds five small layouts that each reduce to a ConstraintLayout root plus three views kept as
 * Object and sorted out by type: 0 tabs, toolbar and pager; 1 a list with a toolbar; 2 a list with
 * a floating search view; 3 a home tile; 4 a group header with an arrow. Only the home tile has an
 * inflate here, and it looks up its three children itself. The getters cast first or second for
 * the type named beside them, and under another type the cast may throw ClassCastException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garridex.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageSearchBinding implements ViewBinding {

    private final ConstraintLayout root;
    /**
     * Object because the slots hold unrelated classes; first, for example, is a ViewPager2, a
     * TextView or an AppCompatTextView depending on type.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Overloads are told apart by argument classes and order, so the type follows from which views
     * a caller passes.
     */
    public final int type;

    /**
     * Type 3: icon goes to second and arrow to third, matching the order inflate passes home_icon
     * and home_arrow.
     */
    public ImageSearchBinding(ConstraintLayout root, AppCompatImageView second,
                              AppCompatImageView third, AppCompatTextView first) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.first = first;
        this.type = 3;
    }

    public ImageSearchBinding(ConstraintLayout root, RecyclerView second,
                              TextView first, MaterialToolbar third) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.first = first;
        this.type = 1;
    }

    public ImageSearchBinding(ConstraintLayout root, RecyclerView second, FloatingSearchView third,
                              TextView first) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.first = first;
        this.type = 2;
    }

    public ImageSearchBinding(ConstraintLayout root, TabLayout second, MaterialToolbar third,
                              ViewPager2 first) {
        this.type = 0;
        this.root = root;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    public ImageSearchBinding(ConstraintLayout root, ImageView second, View third, TextView first) {
        this.type = 4;
        this.root = root;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Inflates the home tile (R.layout.item_home, type 3).
     */
    public static ImageSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only when attachToParent is true, then passed straight to
        // the type 3 constructor with no bind step.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ImageSearchBinding((ConstraintLayout) root,
                (AppCompatImageView) RequiredViews.find(root, R.id.home_icon),
                (AppCompatImageView) RequiredViews.find(root, R.id.home_arrow),
                (AppCompatTextView) RequiredViews.find(root, R.id.home_text));
    }

    /** Type 2: the error text. */
    public TextView getTextError() {
        // first is a TextView for types 1 to 4, so the cast succeeds for all of them; for type 0
        // it holds a ViewPager2 and throws.
        return (TextView) first;
    }

    /** Type 3: the tile's icon. */
    public ImageView getTileIcon() {
        // second is an ImageView for types 3 and 4 only; getArrowImage reads the same slot.
        return (ImageView) second;
    }

    /** Type 3: the tile's text. */
    public TextView getTileText() {
        return (TextView) first;
    }

    /** Type 4: the group's title. */
    public TextView getTitleText() {
        return (TextView) first;
    }

    /** Type 4: the expand arrow. */
    public ImageView getArrowImage() {
        return (ImageView) second;
    }

    public ConstraintLayout getRoot() {
        // Every case and the default return the same root.
        switch (type) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            case 3:
                return this.root;
            case 4:
                return this.root;
        }
        return this.root;
    }

    public View getRootView() {
        switch (type) {
            case 0:
                return this.getRoot();
            case 1:
                return this.getRoot();
            case 2:
                return this.getRoot();
            case 3:
                return this.getRoot();
            case 4:
                return this.getRoot();
        }
        return this.getRoot();
    }

}
