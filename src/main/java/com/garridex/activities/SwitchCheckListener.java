/*
 * One checked-change listener class shared by two owners: the constructor used fixes the type
 * code, and onCheckedChanged casts target back and routes the new state either to
 * NotificationSettingsActivity.onSwitchToggled or to SearchFileFragment's static
 * onSwitchCheckedChanged, which also gets the button.
 */
package com.garridex.activities;

import android.widget.CompoundButton;

import com.garridex.fragments.SearchFileFragment;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which owner receives the callback: 0 for the settings screen, otherwise the search fragment.
    public final int type;
    public final Object target;

    public SwitchCheckListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.type = 0;
        this.target = notificationSettingsActivity;
    }

    public SwitchCheckListener(SearchFileFragment searchFileFragment) {
        this.type = 1;
        this.target = searchFileFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                ((NotificationSettingsActivity) this.target).onSwitchToggled(isChecked);
                return;
            default:
                // Any type other than 0 lands here; the two constructors set only 0 or 1, so
                // target is always a SearchFileFragment at this point.
                SearchFileFragment.onSwitchCheckedChanged((SearchFileFragment) this.target, compoundButton, isChecked);
                return;
        }
    }
}
