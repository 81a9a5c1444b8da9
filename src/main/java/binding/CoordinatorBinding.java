package binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.LayoutBinding;

/**
 * Serves four layouts. The root is a CoordinatorLayout only for type 2 and a ConstraintLayout
 * otherwise. Field names do not match the widget class held, so casts must follow type.
 */
public final class CoordinatorBinding implements LayoutBinding {

    private final Object root;
    public final Object image;
    public final Object second;
    public final Object guideline;
    public final Object label;
    public final Object bottom;
    public final int type;

    /**
     * Type 1: image holds an AutoCompleteTextView, guideline a MaterialButton, and label and
     * bottom TextInputLayouts.
     */
    public CoordinatorBinding(ConstraintLayout root, AutoCompleteTextView image, TextInputEditText second,
                              MaterialButton guideline, TextInputLayout label, TextInputLayout bottom) {
        this.type = 1;
        this.root = root;
        this.image = image;
        this.second = second;
        this.guideline = guideline;
        this.label = label;
        this.bottom = bottom;
    }

    /**
     * Type 0: image and second are ImageViews, guideline is a LinearLayout, and bottom is a nested
     * ConstraintLayout.
     */
    public CoordinatorBinding(ConstraintLayout root, ImageView image, ImageView second, LinearLayout guideline,
                              TextView label, ConstraintLayout bottom) {
        this.type = 0;
        this.root = root;
        this.image = image;
        this.second = second;
        this.guideline = guideline;
        this.label = label;
        this.bottom = bottom;
    }

    /**
     * Type 2: second is the button and guideline holds the RecyclerView.
     */
    public CoordinatorBinding(CoordinatorLayout root, MaterialButton second, ImageView image,
                              RecyclerView guideline, TextView label, TextView bottom) {
        this.type = 2;
        this.root = root;
        this.second = second;
        this.image = image;
        this.guideline = guideline;
        this.label = label;
        this.bottom = bottom;
    }

    /**
     * Type 3 is the only layout where guideline actually holds a Guideline.
     */
    public CoordinatorBinding(ConstraintLayout root, AppCompatImageView image, View second, Guideline guideline,
                              TextView label, TextView bottom) {
        this.type = 3;
        this.root = root;
        this.image = image;
        this.second = second;
        this.guideline = guideline;
        this.label = label;
        this.bottom = bottom;
    }

    /**
     * Every branch casts to ConstraintLayout, so on a type 2 binding this throws
     * ClassCastException.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
        }
        return (ConstraintLayout) this.root;
    }

    /**
     * Valid only for type 2.
     */
    public CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) this.root;
    }

    @Override
    public View getRootView() {
        // Only type 2 takes the CoordinatorLayout path. Unknown types fall back to the
        // ConstraintLayout cast.
        switch (this.type) {
            case 0:
                return this.getConstraintRoot();
            case 1:
                return this.getConstraintRoot();
            case 2:
                return this.getCoordinatorRoot();
            case 3:
                return this.getConstraintRoot();
        }
        return this.getConstraintRoot();
    }

}
