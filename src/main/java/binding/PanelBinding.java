package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.kyleduo.switchbutton.SwitchButton;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import viewbinding.LayoutBinding;

/**
 * One class serves five layouts. The constructor chosen fixes type at 0 to 4, and first and second
 * hold different widget classes per type, so callers must cast according to type.
 */
public final class PanelBinding implements LayoutBinding {

    private final ConstraintLayout root;
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * Type 0: first is the WebView and second is the toolbar, whatever the parameter order.
     */
    public PanelBinding(ConstraintLayout root, MaterialToolbar second, WebView first) {
        this.type = 0;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    /**
     * Type 1: first is the fragment container and second is the toolbar.
     */
    public PanelBinding(ConstraintLayout root, FragmentContainerView first, MaterialToolbar second) {
        this.type = 1;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 2: first is the RecyclerView and second is the carousel.
     */
    public PanelBinding(ConstraintLayout root, ImageCarousel second, RecyclerView first) {
        this.type = 2;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    /**
     * Type 3: first is the TextView and second is the RecyclerView.
     */
    public PanelBinding(ConstraintLayout root, RecyclerView second, TextView first) {
        this.type = 3;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    /**
     * Type 4: first is the text view and second is the switch.
     */
    public PanelBinding(ConstraintLayout root, SwitchButton second, AppCompatTextView first) {
        type = 4;
        this.root = root;
        this.second = second;
        this.first = first;
    }

    /**
     * All five types and any other value return the same root.
     */
    public ConstraintLayout getRoot() {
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

    @Override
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
