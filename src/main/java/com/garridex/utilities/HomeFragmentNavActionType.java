/*
 * Enum of nine navigation targets, each name starting with To, with no fields or methods.
 */
package com.garridex.utilities;

public enum HomeFragmentNavActionType {
    ToCalendarFragment,
    ToDurusmalarimFragment,
    ToDurusmalarimFragmentForIhale,
    ToDurusmaTakipFragment,
    ToProfileFragment,
    ToNotificationsFragment,
    ToSearchFileFragment,
    ToNotificationSettingsActivity,
    ToEvrakDogrulama
}
