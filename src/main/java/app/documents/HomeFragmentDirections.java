/*
 * Builds the navigation directions for destinations reachable from the home screen. Most factories
 * return argument-less directions holding only a resource action id; two factories instead return
 * ActionHomeToDurusmaSorgulama, which validates a title and a SorgulamaType up front and later
 * turns them into the Bundle the destination reads back. That nested class also supplies value
 * equality, hashing and text built from its argument map and its fixed action id.
 */
package app.documents;

import android.os.Bundle;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import android.os.Parcelable;

import com.garridex.R;
import com.garridex.utilities.SorgulamaType;

import java.io.Serializable;
import java.util.HashMap;

public class HomeFragmentDirections {
    /**
     * Fails with IllegalArgumentException at once if either argument is null, rather than at
     * navigation time.
     */
    public static ActionHomeToDurusmaSorgulama actionHomeToDurusmaSorgulama(String title, SorgulamaType sorgulamaType) {
        return new ActionHomeToDurusmaSorgulama(title, sorgulamaType);
    }

    /**
     * Returns the same action type, with the same fixed action id, as
     * actionHomeToDurusmaSorgulama; only the method name differs.
     */
    public static ActionHomeToDurusmaSorgulama actionHomeFragmentToDurusmalarimFragment(String title, SorgulamaType sorgulamaType) {
        return new ActionHomeToDurusmaSorgulama(title, sorgulamaType);
    }

    /**
     * ActionOnlyNavDirections wraps just the action id and supplies no arguments.
     */
    public static NavDirections actionHomeFragmentToSearchFileFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFileFragment);
    }

    public static NavDirections actionHomeFragmentToDurusmaTakipFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_durusmaTakipFragment);
    }

    public static NavDirections actionHomeFragmentToCalendarFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_calendarFragment);
    }

    public static NavDirections actionHomeFragmentToNotificationsFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationsFragment);
    }

    public static NavDirections actionHomeFragmentToNotificationSettingsActivity() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationSettingsActivity);
    }

    public static NavDirections actionHomeFragmentToProfileFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment);
    }

    /**
     * Navigation action carrying a non-null title and sorgulamaType; only built through
     * actionHomeToDurusmaSorgulama and actionHomeFragmentToDurusmalarimFragment.
     */
    public static class ActionHomeToDurusmaSorgulama implements NavDirections {
        /**
         * Maps argument name to value; the constructor fills both keys, so they are present with
         * non-null values in every instance.
         */
        private final HashMap values;

        private ActionHomeToDurusmaSorgulama(String title, SorgulamaType sorgulamaType) {
            this.values = new HashMap();
            // Title is checked first, so when both arguments are null the title error is the one
            // thrown.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else {
                this.values.put("title", title);
                if (sorgulamaType == null) {
                    throw new IllegalArgumentException("Argument \"sorgulamaType\" is marked as non-null but was passed a null value.");
                } else {
                    this.values.put("sorgulamaType", sorgulamaType);
                }
            }
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always present here, since the only constructor puts them; these
            // containsKey checks never skip a value.
            if (this.values.containsKey("title")) {
                String title = (String) this.values.get("title");
                __result.putString("title", title);
            }

            if (this.values.containsKey("sorgulamaType")) {
                SorgulamaType sorgulamaType = (SorgulamaType) this.values.get("sorgulamaType");
                // The branch depends on SorgulamaType's declared interfaces: a Parcelable type is
                // stored with putParcelable, a Serializable one with putSerializable, and a type
                // that is neither throws UnsupportedOperationException on every call.
                if (Parcelable.class.isAssignableFrom(SorgulamaType.class) || sorgulamaType == null) {
                    __result.putParcelable("sorgulamaType", Parcelable.class.cast(sorgulamaType));
                } else if (Serializable.class.isAssignableFrom(SorgulamaType.class)) {
                    __result.putSerializable("sorgulamaType", Serializable.class.cast(sorgulamaType));
                } else {
                    throw new UnsupportedOperationException(SorgulamaType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            return __result;
        }

        /**
         * Fixed for every instance; the same constant feeds hashCode and toString.
         */
        @Override
        public int getActionId() {
            return 2131361871;
        }

        public String getTitle() {
            return (String) this.values.get("title");
        }

        public SorgulamaType getSorgulamaType() {
            return (SorgulamaType) this.values.get("sorgulamaType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionHomeToDurusmaSorgulama that = (ActionHomeToDurusmaSorgulama) object;
                // Equality needs the same keys present and equal values for both title and
                // sorgulamaType; the action id is not compared since it is fixed for the class.
                if (this.values.containsKey("title") != that.values.containsKey("title")) {
                    return false;
                } else if (this.getTitle() != null) {
                    if (!this.getTitle().equals(that.getTitle())) {
                        return false;
                    }
                } else if (that.getTitle() != null) {
                    return false;
                }

                if (this.values.containsKey("sorgulamaType") != that.values.containsKey("sorgulamaType")) {
                    return false;
                } else {
                    if (this.getSorgulamaType() != null) {
                        if (!this.getSorgulamaType().equals(that.getSorgulamaType())) {
                            return false;
                        }
                    } else if (that.getSorgulamaType() != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: result starts at 1, becomes 31 + h(title), then 31 * (31 + h(title)) +
            // h(sorgulamaType), and finally 31 times that plus the action id, with int overflow
            // wrapping silently.
            result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
            result = 31 * result + (this.getSorgulamaType() != null ? this.getSorgulamaType().hashCode() : 0);
            return 31 * result + 2131361871;
        }

        @Override
        public String toString() {
            return "ActionHomeFragmentToDurusmaSorgulamaFragment(actionId=" + 2131361871 + "){title=" + this.getTitle() + ", sorgulamaType=" + this.getSorgulamaType() + "}";
        }
    }
}
