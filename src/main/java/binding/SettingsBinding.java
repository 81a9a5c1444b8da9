/*
 * Inflates one settings layout and collects its date-range controls: a button, two dividers, three
 * LinearLayouts, five radio buttons and their group, and twelve TextViews. inflate looks the
 * children up one at a time in a fixed order, setting id before each lookup, so a null result
 * drops out of the nested checks to a single throw that names that id's resource. Only when all
 * twenty-four lookups succeed does it call the private constructor, which keeps a subset as public
 * fields. getRoot and getRootView both return the inflated ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {

    /**
     * The inflated view itself, cast to ConstraintLayout only after every child lookup succeeded.
     */
    private final ConstraintLayout root;
    public final MaterialButton primaryButton;
    /**
     * Plain View because inflate never casts the divider lookups.
     */
    public final View dividerOneMonth;
    public final View dividerTwoWeeks;
    public final LinearLayout linearDate;
    public final LinearLayout linearEndDate;
    public final LinearLayout linearStartDate;
    public final RadioButton radioButtonOneMonth;
    public final RadioButton radioButtonTwoWeeks;
    /**
     * Looked up after the five radio buttons, from the inflated root rather than from inside the
     * group.
     */
    public final RadioGroup radioGroup;
    public final TextView textEndDate1;
    public final TextView textEndDate2;
    public final TextView textEndDate3;
    public final TextView textStartDate1;
    public final TextView textStartDate2;
    public final TextView textStartDate3;
    public final TextView textOneMonth;
    public final TextView textOneWeek;
    public final TextView textToday;
    public final TextView textTwoWeeks;

    // Inflates the layout and binds every required child; a missing child fails with its resource name.
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // The layout is inflated detached, then added to parent before any child is looked up, so
        // when attachToParent is true and a lookup fails, the view has already been added when the
        // exception is thrown.
        View view = inflater.inflate(2131558474, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the id of the lookup about to run and is read after the nest only if one
        // returned null. Example: the button is found, id becomes the first divider's id, that
        // lookup returns null, so the message names the divider's resource.
        int id = 2131361948;
        // findChildViewById returns null when the id is absent instead of throwing, which is what
        // lets each step test for null.
        View view2 = ViewBindings.findChildViewById(view, 2131361948);
        if (view2 != null) {
            MaterialButton primaryButton = (MaterialButton) view2;
            id = 2131362052;
            // The nesting order decides which id is reported when several children are absent:
            // only the first missing one in this sequence is named, and later ones are never
            // looked up.
            View dividerOneMonth = ViewBindings.findChildViewById(view, 2131362052);
            if (dividerOneMonth != null) {
                id = 2131362053;
                View dividerTwoWeeks = ViewBindings.findChildViewById(view, 2131362053);
                if (dividerTwoWeeks != null) {
                    id = 2131362193;
                    // A child with this id that is not a LinearLayout fails here with
                    // ClassCastException instead of the missing-view message; the other casts
                    // below behave the same.
                    LinearLayout linearDate = (LinearLayout) ViewBindings.findChildViewById(view, 2131362193);
                    if (linearDate != null) {
                        id = 2131362197;
                        LinearLayout linearEndDate = (LinearLayout) ViewBindings.findChildViewById(view, 2131362197);
                        if (linearEndDate != null) {
                            id = 2131362204;
                            LinearLayout linearStartDate = (LinearLayout) ViewBindings.findChildViewById(view, 2131362204);
                            if (linearStartDate != null) {
                                id = 2131362388;
                                // firstRadio is required here, so the layout fails to bind without
                                // it, yet the constructor does not store it; thirdRadio and
                                // fourthRadio below are handled the same way.
                                RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(view, 2131362388);
                                if (firstRadio != null) {
                                    id = 2131362389;
                                    RadioButton radioButtonOneMonth = (RadioButton) ViewBindings.findChildViewById(view, 2131362389);
                                    if (radioButtonOneMonth != null) {
                                        id = 2131362390;
                                        RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(view, 2131362390);
                                        if (thirdRadio != null) {
                                            id = 2131362391;
                                            RadioButton fourthRadio = (RadioButton) ViewBindings.findChildViewById(view, 2131362391);
                                            if (fourthRadio != null) {
                                                id = 2131362392;
                                                RadioButton radioButtonTwoWeeks = (RadioButton) ViewBindings.findChildViewById(view, 2131362392);
                                                if (radioButtonTwoWeeks != null) {
                                                    id = 2131362393;
                                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131362393);
                                                    if (radioGroup != null) {
                                                        id = 2131362530;
                                                        // firstLabel and, further down, fifthLabel are
                                                        // likewise required but not stored.
                                                        TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, 2131362530);
                                                        if (firstLabel != null) {
                                                            id = 2131362531;
                                                            // The end-date texts come right after firstLabel, so
                                                            // a missing firstLabel stops the search before any
                                                            // of them is checked.
                                                            TextView textEndDate1 = (TextView) ViewBindings.findChildViewById(view, 2131362531);
                                                            if (textEndDate1 != null) {
                                                                id = 2131362532;
                                                                TextView textEndDate2 = (TextView) ViewBindings.findChildViewById(view, 2131362532);
                                                                if (textEndDate2 != null) {
                                                                    id = 2131362533;
                                                                    TextView textEndDate3 = (TextView) ViewBindings.findChildViewById(view, 2131362533);
                                                                    if (textEndDate3 != null) {
                                                                        id = 2131362544;
                                                                        TextView fifthLabel = (TextView) ViewBindings.findChildViewById(view, 2131362544);
                                                                        if (fifthLabel != null) {
                                                                            id = 2131362545;
                                                                            TextView textStartDate1 = (TextView) ViewBindings.findChildViewById(view, 2131362545);
                                                                            if (textStartDate1 != null) {
                                                                                id = 2131362546;
                                                                                TextView textStartDate2 = (TextView) ViewBindings.findChildViewById(view, 2131362546);
                                                                                if (textStartDate2 != null) {
                                                                                    id = 2131362547;
                                                                                    TextView textStartDate3 = (TextView) ViewBindings.findChildViewById(view, 2131362547);
                                                                                    if (textStartDate3 != null) {
                                                                                        id = 2131362603;
                                                                                        // The four remaining texts are looked up last; a
                                                                                        // layout missing any of them fails only after every
                                                                                        // earlier child was found.
                                                                                        TextView textOneMonth = (TextView) ViewBindings.findChildViewById(view, 2131362603);
                                                                                        if (textOneMonth != null) {
                                                                                            id = 2131362604;
                                                                                            TextView textOneWeek = (TextView) ViewBindings.findChildViewById(view, 2131362604);
                                                                                            if (textOneWeek != null) {
                                                                                                id = 2131362610;
                                                                                                TextView textToday = (TextView) ViewBindings.findChildViewById(view, 2131362610);
                                                                                                if (textToday != null) {
                                                                                                    id = 2131362611;
                                                                                                    TextView textTwoWeeks = (TextView) ViewBindings.findChildViewById(view, 2131362611);
                                                                                                    if (textTwoWeeks != null) {
                                                                                                        // Reached only when all twenty-four lookups returned
                                                                                                        // non-null; the root cast throws ClassCastException
                                                                                                        // if the layout's root is not a ConstraintLayout.
                                                                                                        return new SettingsBinding((ConstraintLayout) view, primaryButton, dividerOneMonth, dividerTwoWeeks, linearDate, linearEndDate, linearStartDate, firstRadio, radioButtonOneMonth, thirdRadio, fourthRadio, radioButtonTwoWeeks, radioGroup, firstLabel, textEndDate1, textEndDate2, textEndDate3, fifthLabel, textStartDate1, textStartDate2, textStartDate3, textOneMonth, textOneWeek, textToday, textTwoWeeks);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, with id naming the missing child; getResourceName
        // gives it in package:type/entry form for the message.
        String resourceName = view.getResources().getResourceName(id);
        // A NullPointerException is thrown without any dereference, so callers see a missing child
        // as an NPE whose message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private, so instances come only from inflate, where every argument has already passed its
     * null check.
     */
    private SettingsBinding(ConstraintLayout root, MaterialButton primaryButton, View dividerOneMonth, View dividerTwoWeeks,
                            LinearLayout linearDate, LinearLayout linearEndDate, LinearLayout linearStartDate,
                            RadioButton firstRadio, RadioButton radioButtonOneMonth, RadioButton thirdRadio,
                            RadioButton fourthRadio, RadioButton radioButtonTwoWeeks, RadioGroup radioGroup,
                            TextView firstLabel, TextView textEndDate1, TextView textEndDate2, TextView textEndDate3,
                            TextView fifthLabel, TextView textStartDate1, TextView textStartDate2, TextView textStartDate3,
                            TextView textOneMonth, TextView textOneWeek, TextView textToday,
                            TextView textTwoWeeks) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.dividerOneMonth = dividerOneMonth;
        this.dividerTwoWeeks = dividerTwoWeeks;
        this.linearDate = linearDate;
        this.linearEndDate = linearEndDate;
        this.linearStartDate = linearStartDate;
        // Not every argument is kept. radioButtonOneMonth is the second radio and
        // radioButtonTwoWeeks the fifth. textEndDate1 to textEndDate3 are the second to fourth
        // labels, and textStartDate1 to textTwoWeeks are the sixth to twelfth.
        this.radioButtonOneMonth = radioButtonOneMonth;
        this.radioButtonTwoWeeks = radioButtonTwoWeeks;
        this.radioGroup = radioGroup;
        this.textEndDate1 = textEndDate1;
        this.textEndDate2 = textEndDate2;
        this.textEndDate3 = textEndDate3;
        this.textStartDate1 = textStartDate1;
        this.textStartDate2 = textStartDate2;
        this.textStartDate3 = textStartDate3;
        this.textOneMonth = textOneMonth;
        this.textOneWeek = textOneWeek;
        this.textToday = textToday;
        this.textTwoWeeks = textTwoWeeks;
    }

    /**
     * Returns the same object for the life of the binding; getRootView only delegates to it.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public View getRootView() {
        return this.getRoot();
    }

}
