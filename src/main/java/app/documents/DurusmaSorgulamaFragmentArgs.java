/*
 * Reads two required navigation arguments, a title string and a SorgulamaType, out of a Bundle and
 * keeps them in a map for typed access. fromBundle is the only way to build an instance, and it
 * throws on a missing or null value, so any instance it returns holds both keys. equals, hashCode
 * and toString all work from the same map through the getters.
 */
package app.documents;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import android.os.Parcelable;

import com.garridex.utilities.SorgulamaType;

import java.io.Serializable;
import java.util.HashMap;

public class DurusmaSorgulamaFragmentArgs implements NavArgs {
    private final HashMap values;

    private DurusmaSorgulamaFragmentArgs() {
        this.values = new HashMap();
    }

    public static DurusmaSorgulamaFragmentArgs fromBundle(Bundle bundle) {
        DurusmaSorgulamaFragmentArgs __result = new DurusmaSorgulamaFragmentArgs();
        // Sets this class's loader on the bundle before reading, so a stored custom object can be
        // unmarshalled as its own class.
        bundle.setClassLoader(DurusmaSorgulamaFragmentArgs.class.getClassLoader());
        String title;
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("title", title);
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("sorgulamaType")) {
            // The test looks at SorgulamaType's declared interfaces, not at the stored value, so
            // in a given build it either throws for every bundle with the key or for none.
            if (!Parcelable.class.isAssignableFrom(SorgulamaType.class) && !Serializable.class.isAssignableFrom(SorgulamaType.class)) {
                throw new UnsupportedOperationException(SorgulamaType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // A value of another type stored under this key fails the cast with ClassCastException
            // before the null check is reached.
            SorgulamaType sorgulamaType = (SorgulamaType) bundle.get("sorgulamaType");
            if (sorgulamaType == null) {
                throw new IllegalArgumentException("Argument \"sorgulamaType\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("sorgulamaType", sorgulamaType);
        } else {
            throw new IllegalArgumentException("Required argument \"sorgulamaType\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public SorgulamaType getSorgulamaType() {
        return (SorgulamaType) this.values.get("sorgulamaType");
    }

    public String getTitle() {
        return (String) this.values.get("title");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            DurusmaSorgulamaFragmentArgs that = (DurusmaSorgulamaFragmentArgs) object;
            // Key presence is compared before values; two instances are equal only when both
            // fields are present and match by equals.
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
        // Example: with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961; otherwise each
        // field's hash is folded in with the same factor, wrapping on int overflow.
        result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        return 31 * result + (this.getSorgulamaType() != null ? this.getSorgulamaType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DurusmaSorgulamaFragmentArgs{title=" + this.getTitle() + ", sorgulamaType=" + this.getSorgulamaType() + "}";
    }
}
