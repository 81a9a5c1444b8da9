/*
 * Unpacks the profile edit screen's one required navigation argument, a ResponseAvukatUser, from a
 * Bundle. fromBundle is the only builder, and it throws unless the key is present with a non-null
 * value, so every instance holds a user.
 */
package app.documents;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import android.os.Parcelable;

import com.garridex.api.data.ResponseAvukatUser;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileEditFragmentArgs implements NavArgs {
    /**
     * Holds at most the single avukatUser entry, written once by fromBundle.
     */
    private final HashMap values;

    private ProfileEditFragmentArgs() {
        this.values = new HashMap();
    }

    public static ProfileEditFragmentArgs fromBundle(Bundle bundle) {
        ProfileEditFragmentArgs __result = new ProfileEditFragmentArgs();
        // The class's own loader is set before reading so the stored user can be rebuilt as
        // ResponseAvukatUser.
        bundle.setClassLoader(ProfileEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("avukatUser")) {
            // Checks the declared class, not the value; ResponseAvukatUser is Parcelable, so this
            // passes for every bundle that has the key.
            if (!Parcelable.class.isAssignableFrom(ResponseAvukatUser.class) && !Serializable.class.isAssignableFrom(ResponseAvukatUser.class)) {
                throw new UnsupportedOperationException(ResponseAvukatUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A different type stored under the key fails this cast with ClassCastException.
                ResponseAvukatUser avukatUser = (ResponseAvukatUser) bundle.get("avukatUser");
                if (avukatUser == null) {
                    throw new IllegalArgumentException("Argument \"avukatUser\" is marked as non-null but was passed a null value.");
                } else {
                    __result.values.put("avukatUser", avukatUser);
                    return __result;
                }
            }
        } else {
            // No default exists, so callers must always put avukatUser into the bundle.
            throw new IllegalArgumentException("Required argument \"avukatUser\" is missing and does not have an android:defaultValue");
        }
    }

    public ResponseAvukatUser getAvukatUser() {
        return (ResponseAvukatUser) this.values.get("avukatUser");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ProfileEditFragmentArgs that = (ProfileEditFragmentArgs) object;
            // Key presence is compared first, then the users through ResponseAvukatUser.equals.
            if (this.values.containsKey("avukatUser") != that.values.containsKey("avukatUser")) {
                return false;
            } else {
                if (this.getAvukatUser() != null) {
                    if (!this.getAvukatUser().equals(that.getAvukatUser())) {
                        return false;
                    }
                } else if (that.getAvukatUser() != null) {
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
        // Example: with a user whose hashCode is 5 the result is 31 * 1 + 5 = 36; a null user
        // would give 31.
        result = 31 * result + (this.getAvukatUser() != null ? this.getAvukatUser().hashCode() : 0);
        return result;
    }

    /**
     * Prints the user through its own toString.
     */
    @Override
    public String toString() {
        return "ProfileEditFragmentArgs{avukatUser=" + this.getAvukatUser() + "}";
    }
}
