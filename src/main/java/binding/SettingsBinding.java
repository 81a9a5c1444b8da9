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

/**
 * Binding for a layout with a ConstraintLayout root. Instances come only from inflate, because the
 * constructor is private.
 */
public final class SettingsBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final MaterialButton primaryButton;
    public final View dividerOneMonth;
    public final View dividerTwoWeeks;
    public final LinearLayout linearDate;
    public final LinearLayout linearEndDate;
    public final LinearLayout linearStartDate;
    public final RadioButton radioButtonOneMonth;
    public final RadioButton radioButtonTwoWeeks;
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
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, while parent still supplies layout params. The view is then added by hand when
        // requested. With attachToParent true, parent must not be null.
        View view = inflater.inflate(2131558474, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the ID of the lookup in progress. When a lookup comes back null the
        // nesting unwinds with id naming that child. It starts equal to the first lookup so a miss
        // there is reported correctly.
        int id = 2131361948;
        View view2 = ViewBindings.findChildViewById(view, 2131361948);
        if (view2 != null) {
            // A child of the wrong class fails here with ClassCastException, not with the
            // missing-view exception.
            MaterialButton materialButton = (MaterialButton) view2;
            id = 2131362052;
            // The two children looked up next are kept as plain View, so no cast can fail on them.
            View view3 = ViewBindings.findChildViewById(view, 2131362052);
            if (view3 != null) {
                id = 2131362053;
                View view4 = ViewBindings.findChildViewById(view, 2131362053);
                if (view4 != null) {
                    id = 2131362193;
                    // Lookups run in a fixed order and stop at the first absent child. Only one
                    // missing ID is ever reported, even if several are absent.
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362193);
                    if (linearLayout != null) {
                        id = 2131362197;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362197);
                        if (linearLayout2 != null) {
                            id = 2131362204;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362204);
                            if (linearLayout3 != null) {
                                id = 2131362388;
                                // Casting a null result is legal, so each cast runs before its
                                // null check without throwing.
                                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, 2131362388);
                                if (radioButton != null) {
                                    id = 2131362389;
                                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, 2131362389);
                                    if (radioButton2 != null) {
                                        id = 2131362390;
                                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, 2131362390);
                                        if (radioButton3 != null) {
                                            id = 2131362391;
                                            RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, 2131362391);
                                            if (radioButton4 != null) {
                                                id = 2131362392;
                                                RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(view, 2131362392);
                                                if (radioButton5 != null) {
                                                    id = 2131362393;
                                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131362393);
                                                    if (radioGroup != null) {
                                                        id = 2131362530;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362530);
                                                        if (textView != null) {
                                                            id = 2131362531;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362531);
                                                            if (textView2 != null) {
                                                                id = 2131362532;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362532);
                                                                if (textView3 != null) {
                                                                    id = 2131362533;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362533);
                                                                    if (textView4 != null) {
                                                                        id = 2131362544;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362544);
                                                                        if (textView5 != null) {
                                                                            id = 2131362545;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362545);
                                                                            if (textView6 != null) {
                                                                                id = 2131362546;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362546);
                                                                                if (textView7 != null) {
                                                                                    id = 2131362547;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362547);
                                                                                    if (textView8 != null) {
                                                                                        id = 2131362603;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131362603);
                                                                                        if (textView9 != null) {
                                                                                            id = 2131362604;
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131362604);
                                                                                            if (textView10 != null) {
                                                                                                id = 2131362610;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131362610);
                                                                                                if (textView11 != null) {
                                                                                                    id = 2131362611;
                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, 2131362611);
                                                                                                    if (textView12 != null) {
                                                                                                        // Reached only when all twenty-four children were
                                                                                                        // found. The argument order must match the
                                                                                                        // constructor's parameter order exactly.
                                                                                                        return new SettingsBinding((ConstraintLayout) view, materialButton, view3, view4, linearLayout, linearLayout2, linearLayout3, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioGroup, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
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
        // Reached only after some lookup returned null. getResourceName throws
        // Resources.NotFoundException if id is not a known resource.
        String resourceName = view.getResources().getResourceName(id);
        // The error is thrown rather than null returned, so a caller never receives a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Since inflate is the only caller, every field assigned here is non-null.
     */
    private SettingsBinding(ConstraintLayout root, MaterialButton button, View firstDivider, View secondDivider,
                            LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel,
                            RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio,
                            RadioButton fourthRadio, RadioButton fifthRadio, RadioGroup radioGroup,
                            TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
                            TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel,
                            TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel,
                            TextView twelfthLabel) {
        this.root = root;
        this.primaryButton = button;
        this.dividerOneMonth = firstDivider;
        this.dividerTwoWeeks = secondDivider;
        this.linearDate = firstPanel;
        this.linearEndDate = secondPanel;
        this.linearStartDate = thirdPanel;
        // Not every argument is kept. radioButtonOneMonth is the second radio and
        // radioButtonTwoWeeks the fifth. textEndDate1 to textEndDate3 are the second to fourth
        // labels, and textStartDate1 to textTwoWeeks are the sixth to twelfth.
        this.radioButtonOneMonth = secondRadio;
        this.radioButtonTwoWeeks = fifthRadio;
        this.radioGroup = radioGroup;
        this.textEndDate1 = secondLabel;
        this.textEndDate2 = thirdLabel;
        this.textEndDate3 = fourthLabel;
        this.textStartDate1 = sixthLabel;
        this.textStartDate2 = seventhLabel;
        this.textStartDate3 = eighthLabel;
        this.textOneMonth = ninthLabel;
        this.textOneWeek = tenthLabel;
        this.textToday = eleventhLabel;
        this.textTwoWeeks = twelfthLabel;
    }

    /**
     * Returns the inflated layout itself, never the parent, even when attachToParent was true.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public View getRootView() {
        return this.getRoot();
    }

}
