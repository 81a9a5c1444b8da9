/*
 * Wraps one of four layouts in a single binding, with type telling which constructor filled the
 * five shared fields: 0 the splash screen, 1 the search form with unit drop-down and date, 2 the
 * profile screen, 3 a profile row. Both inflate methods hand the new view to bind, which tests one
 * marker id per layout in a fixed order and falls through to the profile row. The getters cast the
 * shared fields to one type's widget classes, and the root getters cast the Object root to
 * ConstraintLayout or CoordinatorLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {

    /**
     * Object because the type 2 root is a CoordinatorLayout while the other three types use a
     * ConstraintLayout.
     */
    private final Object root;
    // Typed as the class every layout shares; callers cast by type.
    public final View image;
    public final View second;
    public final View guideline;
    public final View label;
    public final View bottom;
    /**
     * 0 to 3, fixed by the constructor; getRoot and the typed getters rely on it matching the
     * widgets actually stored.
     */
    public final int type;

    /**
     * Field names do not describe contents for this type: image holds the unit drop-down, second
     * the date field, guideline the search button, and label and bottom the min and max layouts.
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
     * The first two parameters are swapped relative to the field order, so bind's logout button
     * lands in second and the photo in image.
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
     * The splash screen (type 0).
     */
    public static CoordinatorBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so no parent layout params are applied and nothing is
        // attached; bind finds splash_logo and returns type 0.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    /**
     * Inflates the profile screen (type 2). The profile row goes through bind.
     */
    public static CoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only when attachToParent is true; bind returns type 2 for it
        // because profile_logout is present and the splash and form markers are not.
        View view = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds any of the four layouts; the view ids present tell which.
     */
    public static CoordinatorBinding bind(View root) {
        // Order matters: splash_logo, branch_type and profile_logout are checked in turn, so a
        // layout holding several markers binds as the earliest. A root with none of them is taken
        // for a profile row and cast to ConstraintLayout.
        if (RequiredViews.has(root, R.id.splash_logo)) {
            return new CoordinatorBinding((ConstraintLayout) root,
                    (ImageView) RequiredViews.find(root, R.id.splash_logo),
                    (ImageView) RequiredViews.find(root, R.id.splash_bottom_logo),
                    (LinearLayout) RequiredViews.find(root, R.id.splash_center),
                    (TextView) RequiredViews.find(root, R.id.splash_label),
                    (ConstraintLayout) RequiredViews.find(root, R.id.splash_bottom));
        }
        if (RequiredViews.has(root, R.id.branch_type)) {
            return new CoordinatorBinding((ConstraintLayout) root,
                    (AutoCompleteTextView) RequiredViews.find(root, R.id.branch_type),
                    (TextInputEditText) RequiredViews.find(root, R.id.searched_date),
                    (MaterialButton) RequiredViews.find(root, R.id.search),
                    (TextInputLayout) RequiredViews.find(root, R.id.min),
                    (TextInputLayout) RequiredViews.find(root, R.id.max));
        }
        if (RequiredViews.has(root, R.id.profile_logout)) {
            return new CoordinatorBinding((CoordinatorLayout) root,
                    (MaterialButton) RequiredViews.find(root, R.id.profile_logout),
                    (ImageView) RequiredViews.find(root, R.id.profile_photo),
                    (RecyclerView) RequiredViews.find(root, R.id.profile_list),
                    (TextView) RequiredViews.find(root, R.id.profile_name),
                    (TextView) RequiredViews.find(root, R.id.profile_badge));
        }
        return new CoordinatorBinding((ConstraintLayout) root,
                (AppCompatImageView) RequiredViews.find(root, R.id.profile_item_icon),
                RequiredViews.find(root, R.id.profile_item_divider),
                (Guideline) RequiredViews.find(root, R.id.profile_item_guideline),
                (TextView) RequiredViews.find(root, R.id.profile_item_title),
                (TextView) RequiredViews.find(root, R.id.profile_item_body));
    }

    /** Type 2: the name. */
    public TextView getName() {
        // label holds profile_name only in type 2; getTitle reads the same field for type 3.
        return (TextView) label;
    }

    /** Type 3: the line's title. */
    public TextView getTitle() {
        return (TextView) label;
    }

    /** Type 3: the line's value. */
    public TextView getBody() {
        return (TextView) bottom;
    }

    /** Type 1: the unit drop-down. */
    public AutoCompleteTextView getFoundBirimler() {
        // Every other type stores an ImageView in image, so calling this outside type 1 throws
        // ClassCastException.
        return (AutoCompleteTextView) image;
    }

    /** Type 1: the date field. */
    public TextInputEditText getTextInputDate() {
        return (TextInputEditText) second;
    }

    /** Type 1: the search button. */
    public MaterialButton getSearchButton() {
        return (MaterialButton) guideline;
    }

    public ConstraintLayout getConstraintRoot() {
        // All cases return the same cast; for type 2 it throws ClassCastException because that
        // root is a CoordinatorLayout.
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

    public CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) this.root;
    }

    @Override
    public View getRoot() {
        // Only type 2 takes the CoordinatorLayout path; every other value, unknown ones included,
        // is cast to ConstraintLayout.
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
