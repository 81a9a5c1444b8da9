/*
 * Gathers the views of two form layouts into one binding: the login form (type 0) and the file
 * search form (type 1). bind picks the layout by checking for the login button id and otherwise
 * binds the search form, passing the views to that layout's constructor. Both constructors receive
 * more views than they keep, so some lookups in bind serve only to require the view. Fields are
 * typed to what both layouts share, so type-specific code casts them or uses the getter.
 */
package binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garridex.R;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {

    /**
     * A ConstraintLayout for both types, so getRoot needs no cast.
     */
    private final ConstraintLayout root;
    public final MaterialButton button;
    // Typed as the class both layouts share; type 1 callers cast to AutoCompleteTextView and
    // TextInputLayout.
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    /**
     * Type 0 puts the password field here; type 1 puts the search input here.
     */
    public final TextInputEditText input;
    /**
     * Type 0 puts the username field here, even though input holds the password.
     */
    public final EditText input2;
    /**
     * The logo ImageView for type 0 and a TextInputLayout for type 1, hence the common View type;
     * sixth is typed the same way for the same reason.
     */
    public final View fifth;
    public final View sixth;
    public final TextView seventh;
    public final int type;

    /**
     * bind passes the buttons as login_edevlet, login_signer, login_address, login_button, so
     * fourth holds login_button and button holds the first. The guideline, both TextInputLayouts,
     * label and both dividers are accepted but not kept; sixth and seventh take login_or and
     * login_version.
     */
    public FormBinding(ConstraintLayout root, MaterialButton button, MaterialButton second,
                       MaterialButton third, MaterialButton fourth,
                       TextInputEditText input, TextInputEditText input2,
                       Guideline guideline, ImageView fifth, TextInputLayout layout, TextInputLayout layout2,
                       TextView label, TextView sixth, TextView seventh,
                       View divider, View divider2) {
        this.type = 0;
        this.root = root;
        this.button = button;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.input = input;
        this.input2 = input2;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Type 1: input2 is the fourth drop-down, fifth and sixth are the last two of the five
     * TextInputLayouts, and seventh is the SwitchButton.
     */
    public FormBinding(ConstraintLayout root, TextInputEditText input, AutoCompleteTextView second,
                       AutoCompleteTextView third, AutoCompleteTextView fourth,
                       AutoCompleteTextView input2, MaterialButton button, View divider,
                       TextInputLayout layout, TextInputLayout layout2, TextInputLayout layout3,
                       TextInputLayout fifth, TextInputLayout sixth, SwitchButton seventh,
                       LabeledSwitch labeledSwitch, TextView label) {
        // divider, the first three TextInputLayouts, labeledSwitch and label are accepted but not
        // kept.
        this.type = 1;
        this.root = root;
        this.input = input;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.input2 = input2;
        this.button = button;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Binds either layout: the login form (R.layout.form, type 0) or the file search form
     * (R.layout.fragment_search_file, type 1).
     */
    public static FormBinding bind(View root) {
        // login_button picks type 0; any root without it is bound as the search form and must hold
        // every search id.
        if (RequiredViews.has(root, R.id.login_button)) {
            return new FormBinding((ConstraintLayout) root,
                    (MaterialButton) RequiredViews.find(root, R.id.login_edevlet),
                    (MaterialButton) RequiredViews.find(root, R.id.login_signer),
                    (MaterialButton) RequiredViews.find(root, R.id.login_address),
                    (MaterialButton) RequiredViews.find(root, R.id.login_button),
                    (TextInputEditText) RequiredViews.find(root, R.id.login_password),
                    (TextInputEditText) RequiredViews.find(root, R.id.login_username),
                    (Guideline) RequiredViews.find(root, R.id.login_guideline),
                    (ImageView) RequiredViews.find(root, R.id.login_logo),
                    (TextInputLayout) RequiredViews.find(root, R.id.login_username_layout),
                    (TextInputLayout) RequiredViews.find(root, R.id.login_password_layout),
                    (TextView) RequiredViews.find(root, R.id.login_label),
                    (TextView) RequiredViews.find(root, R.id.login_or),
                    (TextView) RequiredViews.find(root, R.id.login_version),
                    RequiredViews.find(root, R.id.login_divider_start),
                    RequiredViews.find(root, R.id.login_divider_end));
        }
        return new FormBinding((ConstraintLayout) root,
                (TextInputEditText) RequiredViews.find(root, R.id.search_input),
                (AutoCompleteTextView) RequiredViews.find(root, R.id.search_year),
                (AutoCompleteTextView) RequiredViews.find(root, R.id.search_mahkeme),
                (AutoCompleteTextView) RequiredViews.find(root, R.id.search_yargi_birimi),
                (AutoCompleteTextView) RequiredViews.find(root, R.id.search_yargi_turu),
                (MaterialButton) RequiredViews.find(root, R.id.search_button),
                RequiredViews.find(root, R.id.search_divider),
                (TextInputLayout) RequiredViews.find(root, R.id.search_input_layout),
                (TextInputLayout) RequiredViews.find(root, R.id.search_year_layout),
                (TextInputLayout) RequiredViews.find(root, R.id.search_mahkeme_layout),
                (TextInputLayout) RequiredViews.find(root, R.id.search_yargi_birimi_layout),
                (TextInputLayout) RequiredViews.find(root, R.id.search_yargi_turu_layout),
                (SwitchButton) RequiredViews.find(root, R.id.search_switch),
                (LabeledSwitch) RequiredViews.find(root, R.id.search_labeled_switch),
                (TextView) RequiredViews.find(root, R.id.search_switch_label));
    }

    /**
     * Type 1: the open-files switch held in seventh.
     */
    public SwitchButton getOpenFilesSwitch() {
        return (SwitchButton) seventh;
    }

    public ConstraintLayout getRoot() {
        // Every case and the default return the same field, so the result does not depend on type.
        switch (type) {
            case 0:
                return this.root;
            case 1:
                return this.root;
        }
        return this.root;
    }

    /**
     * Delegates to getRoot, so both methods return the same view.
     */
    public View getRootView() {
        switch (type) {
            case 0:
                return this.getRoot();
            case 1:
                return this.getRoot();
        }
        return this.getRoot();
    }

}
