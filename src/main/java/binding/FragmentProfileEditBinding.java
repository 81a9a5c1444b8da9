/*
 * Holds the four views of the profile edit layout, each found once by id through RequiredViews
 * when inflate builds the binding. The phone field is the nested PhoneInput, so the layout must
 * declare that class for its cast to hold.
 */
package binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.garridex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Profile edit (R.layout.fragment_profile_edit): e-mail and phone, each with its save button.
 */
public final class FragmentProfileEditBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextInputEditText emailInput;
    public final PhoneInput phoneInput;
    public final MaterialButton saveEmailButton;
    public final MaterialButton savePhoneButton;

    private FragmentProfileEditBinding(View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.emailInput = (TextInputEditText) RequiredViews.find(root, R.id.email_input);
        // Throws ClassCastException if the view at phone_input is not a PhoneInput.
        this.phoneInput = (PhoneInput) RequiredViews.find(root, R.id.phone_input);
        this.saveEmailButton = (MaterialButton) RequiredViews.find(root, R.id.save_email_button);
        this.savePhoneButton = (MaterialButton) RequiredViews.find(root, R.id.save_phone_button);
    }

    public static FragmentProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentProfileEditBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The phone field: the number is kept as its digits. */
    public static class PhoneInput extends AppCompatEditText {

        /**
         * The layout inflater calls this two-argument constructor when it builds the view from
         * XML.
         */
        public PhoneInput(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setPhoneNumber(String number) {
            // Stores the text as given; formatting characters stay until getPhoneNumber strips
            // them.
            setText(number);
        }

        public String getPhoneNumber() {
            // Every non-digit is removed, so "+90 (555) 000 00 00" gives "905550000000". Text with
            // no digits gives an empty string.
            return String.valueOf(getText()).replaceAll("[^0-9]", "");
        }
    }
}
