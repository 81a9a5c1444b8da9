package binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

import viewbinding.LayoutBinding;

/**
 * Serves two layouts. button and input always hold a MaterialButton and a TextInputEditText, while
 * the Object fields change class with type.
 */
public final class FormBinding implements LayoutBinding {

    private final ConstraintLayout root;
    public final MaterialButton button;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final TextInputEditText input;
    public final Object input2;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final int type;

    /**
     * Type 0: second to fourth are buttons, input2 is the second edit text, fifth is an ImageView,
     * and sixth and seventh are TextViews.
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
     * Type 1: field names do not follow parameter names. input2 gets the fifth argument, button
     * gets the sixth, fifth and sixth get the twelfth and thirteenth layouts, and seventh gets the
     * SwitchButton.
     */
    public FormBinding(ConstraintLayout root, TextInputEditText input, AutoCompleteTextView second,
                       AutoCompleteTextView third, AutoCompleteTextView fourth,
                       AutoCompleteTextView fifth, MaterialButton sixth, View seventh,
                       TextInputLayout ninth, TextInputLayout tenth, TextInputLayout eleventh,
                       TextInputLayout twelfth, TextInputLayout thirteenth, SwitchButton fourteenth,
                       LabeledSwitch fifteenth, TextView sixteenth) {
        this.type = 1;
        this.root = root;
        this.input = input;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.input2 = fifth;
        this.button = sixth;
        this.fifth = twelfth;
        this.sixth = thirteenth;
        this.seventh = fourteenth;
    }

    /**
     * Both types return the same root.
     */
    public ConstraintLayout getRoot() {
        switch (type) {
            case 0:
                return this.root;
            case 1:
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
        }
        return this.getRoot();
    }

}
