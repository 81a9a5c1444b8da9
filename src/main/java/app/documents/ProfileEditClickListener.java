package app.documents;

import android.view.View;

import com.garridex.fragments.ProfileEditFragment;

// Forwards clicks to the ProfileEditFragment handler selected by kind.
public final class ProfileEditClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileEditFragment fragment;

    /**
     * kind is stored unchecked; onClick decides how each value is handled.
     */
    public ProfileEditClickListener(ProfileEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to onPhoneSaveClick; every other value, not only 1, goes to
        // onEmailSaveClick.
        switch (this.kind) {
            case 0:
                this.fragment.onPhoneSaveClick(view);
                return;
            default:
                this.fragment.onEmailSaveClick(view);
                return;
        }
    }
}
