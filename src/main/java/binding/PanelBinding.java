/*
 * Binds five ConstraintLayout screens that each expose two views, kept as Object in first and
 * second and told apart by type: 0 toolbar with web view, 1 fragment container with toolbar, 2
 * home carousel with list, 3 notification list with error text, 4 switch with title. bind tests
 * marker ids in order and falls back to the fragment container layout; inflate uses bind for the
 * home layout. The getters cast a slot for the type named beside them.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.kyleduo.switchbutton.SwitchButton;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * Overloads differ in argument classes, so the type follows from which views are passed;
     * several take the view stored in second as their first parameter.
     */
    public PanelBinding(ConstraintLayout root, MaterialToolbar second, WebView first) {
        this.type = 0;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    public PanelBinding(ConstraintLayout root, FragmentContainerView first, MaterialToolbar second) {
        this.type = 1;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    public PanelBinding(ConstraintLayout root, ImageCarousel second, RecyclerView first) {
        this.type = 2;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    public PanelBinding(ConstraintLayout root, RecyclerView second, TextView first) {
        this.type = 3;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    public PanelBinding(ConstraintLayout root, SwitchButton second, AppCompatTextView first) {
        type = 4;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    /**
     * Inflates the home layout (type 2). The other layouts are inflated by their callers and go
     * through bind.
     */
    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds any of the five layouts; the view ids present tell which.
     */
    public static PanelBinding bind(View root) {
        // Cast before any check, so a root that is not a ConstraintLayout throws
        // ClassCastException whatever it contains.
        ConstraintLayout layout = (ConstraintLayout) root;
        // webView, image_slider, notifications_list and panel_switch are tested in turn, and a
        // root with none of them is bound as type 1 from R.id.first and the toolbar.
        if (RequiredViews.has(root, R.id.webView)) {
            // webView must be tested before the fallback because types 0 and 1 both look up
            // R.id.toolbar, so the toolbar alone cannot tell them apart.
            return new PanelBinding(layout, (MaterialToolbar) RequiredViews.find(root, R.id.toolbar),
                    (WebView) RequiredViews.find(root, R.id.webView));
        }
        if (RequiredViews.has(root, R.id.image_slider)) {
            return new PanelBinding(layout, (ImageCarousel) RequiredViews.find(root, R.id.image_slider),
                    (RecyclerView) RequiredViews.find(root, R.id.recycler_view_home_list));
        }
        if (RequiredViews.has(root, R.id.notifications_list)) {
            return new PanelBinding(layout, (RecyclerView) RequiredViews.find(root, R.id.notifications_list),
                    (TextView) RequiredViews.find(root, R.id.textError));
        }
        if (RequiredViews.has(root, R.id.panel_switch)) {
            return new PanelBinding(layout, (SwitchButton) RequiredViews.find(root, R.id.panel_switch),
                    (AppCompatTextView) RequiredViews.find(root, R.id.panel_title));
        }
        return new PanelBinding(layout, (FragmentContainerView) RequiredViews.find(root, R.id.first),
                (MaterialToolbar) RequiredViews.find(root, R.id.toolbar));
    }

    /** Types 0 and 1. */
    public MaterialToolbar getToolbar() {
        // Types 2 to 4 keep a carousel, list or switch in second, so there the cast throws
        // ClassCastException.
        return (MaterialToolbar) second;
    }

    /** Type 0. */
    public WebView getWebView() {
        return (WebView) first;
    }

    /** Type 2. */
    public RecyclerView getRecyclerViewHomeList() {
        // getRecyclerViewHomeList, getTextError and getTitleText all read first; which one is
        // valid depends on type.
        return (RecyclerView) first;
    }

    /** Type 2. */
    public ImageCarousel getImageSlider() {
        return (ImageCarousel) second;
    }

    /** Type 3. */
    public TextView getTextError() {
        return (TextView) first;
    }

    /** Type 4. */
    public SwitchButton getSwitchButton() {
        return (SwitchButton) second;
    }

    /** Type 4. */
    public TextView getTitleText() {
        return (TextView) first;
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
