/*
 * Reads the six navigation arguments for DurusmaListActivity out of a Bundle into a private map,
 * failing fast when any key is missing, and exposes each value through a typed getter. The
 * constructor is private, so fromBundle is the only writer of the map and an instance does not
 * change once built. equals, hashCode and toString all read back through the getters, checking key
 * presence and then value for each argument.
 */
package com.garridex.activities;

import android.os.Bundle;
import android.os.Parcelable;

import com.garridex.api.data.Durusma;
import com.garridex.utilities.SorgulamaType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class DurusmaListActivityArgs implements NavArgs {
  /**
   * Keyed by argument name; the raw type means each getter casts on read, and a key that was never
   * put reads as null.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DurusmaListActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public static DurusmaListActivityArgs fromBundle(Bundle bundle) {
    DurusmaListActivityArgs __result = new DurusmaListActivityArgs();
    // Sets the app's class loader so the Durusma and SorgulamaType objects can be recreated from
    // this app's classes when the Bundle unparcels.
    bundle.setClassLoader(DurusmaListActivityArgs.class.getClassLoader());
    if (bundle.containsKey("durusmalarim")) {
      Durusma[] durusmalarim;
      // getParcelableArray returns Parcelable[], which cannot be cast straight to Durusma[], so
      // the elements are copied into a new array of the right type; arraycopy throws
      // ArrayStoreException if any element is not a Durusma.
      Parcelable[] parcelables = bundle.getParcelableArray("durusmalarim");
      if (parcelables != null) {
        durusmalarim = new Durusma[parcelables.length];
        System.arraycopy(parcelables, 0, durusmalarim, 0, parcelables.length);
      } else {
        durusmalarim = null;
      }
      // A present key holding null is rejected just like a missing key, so durusmalarim is never
      // null after a successful build; an empty array still passes.
      if (durusmalarim == null) {
        throw new IllegalArgumentException("Argument \"durusmalarim\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("durusmalarim", durusmalarim);
    } else {
      throw new IllegalArgumentException("Required argument \"durusmalarim\" is missing and does not have an android:defaultValue");
    }
    // Unlike durusmalarim, the four string arguments must be present but may hold null; getString
    // also yields null when the key maps to a value that is not a String.
    if (bundle.containsKey("selectedDate")) {
      String selectedDate;
      selectedDate = bundle.getString("selectedDate");
      __result.arguments.put("selectedDate", selectedDate);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedDate\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("birimId")) {
      String birimId;
      birimId = bundle.getString("birimId");
      __result.arguments.put("birimId", birimId);
    } else {
      throw new IllegalArgumentException("Required argument \"birimId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("startDate")) {
      String startDate;
      startDate = bundle.getString("startDate");
      __result.arguments.put("startDate", startDate);
    } else {
      throw new IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("endDate")) {
      String endDate;
      endDate = bundle.getString("endDate");
      __result.arguments.put("endDate", endDate);
    } else {
      throw new IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sorgulamaType")) {
      // The check depends only on the SorgulamaType class, so every call takes the same branch;
      // enums pass because every Java enum is Serializable.
      if (Parcelable.class.isAssignableFrom(SorgulamaType.class) || Serializable.class.isAssignableFrom(SorgulamaType.class)) {
        // bundle.get returns the stored object as is; the cast throws ClassCastException if the
        // key holds some other type.
        SorgulamaType sorgulamaType = (SorgulamaType) bundle.get("sorgulamaType");
        if (sorgulamaType == null) {
          throw new IllegalArgumentException("Argument \"sorgulamaType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("sorgulamaType", sorgulamaType);
      } else {
        // The message reads "com.garridex.utilities.SorgulamaType must implement Parcelable or
        // Serializable or must be an Enum."
        throw new UnsupportedOperationException(SorgulamaType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"sorgulamaType\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all six keys were present; none of them has a default.
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Durusma[] getDurusmalarim() {
    // Returns the array reference held in the map, so changes to its elements are seen by every
    // caller of this getter.
    return (Durusma[]) arguments.get("durusmalarim");
  }

  @SuppressWarnings("unchecked")
  public String getSelectedDate() {
    return (String) arguments.get("selectedDate");
  }

  @SuppressWarnings("unchecked")
  public String getBirimId() {
    return (String) arguments.get("birimId");
  }

  @SuppressWarnings("unchecked")
  public String getStartDate() {
    return (String) arguments.get("startDate");
  }

  @SuppressWarnings("unchecked")
  public String getEndDate() {
    return (String) arguments.get("endDate");
  }

  @SuppressWarnings("unchecked")
  public SorgulamaType getSorgulamaType() {
    return (SorgulamaType) arguments.get("sorgulamaType");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DurusmaListActivityArgs that = (DurusmaListActivityArgs) object;
    // Each argument is compared in two steps, key presence and then a null-safe value check; the
    // first mismatch returns false.
    if (arguments.containsKey("durusmalarim") != that.arguments.containsKey("durusmalarim")) {
      return false;
    }
    if (getDurusmalarim() != null ? !getDurusmalarim().equals(that.getDurusmalarim()) : that.getDurusmalarim() != null) {
      return false;
    }
    if (arguments.containsKey("selectedDate") != that.arguments.containsKey("selectedDate")) {
      return false;
    }
    if (getSelectedDate() != null ? !getSelectedDate().equals(that.getSelectedDate()) : that.getSelectedDate() != null) {
      return false;
    }
    if (arguments.containsKey("birimId") != that.arguments.containsKey("birimId")) {
      return false;
    }
    if (getBirimId() != null ? !getBirimId().equals(that.getBirimId()) : that.getBirimId() != null) {
      return false;
    }
    if (arguments.containsKey("startDate") != that.arguments.containsKey("startDate")) {
      return false;
    }
    if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null) {
      return false;
    }
    if (arguments.containsKey("endDate") != that.arguments.containsKey("endDate")) {
      return false;
    }
    if (getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null) {
      return false;
    }
    if (arguments.containsKey("sorgulamaType") != that.arguments.containsKey("sorgulamaType")) {
      return false;
    }
    if (getSorgulamaType() != null ? !getSorgulamaType().equals(that.getSorgulamaType()) : that.getSorgulamaType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the six values in declaration order with the multiply-by-31 scheme, null counting as
    // 0. Example: an empty durusmalarim (Arrays.hashCode gives 1) with the five others null gives
    // 31*1+1 = 32, then 32*31^5 = 916132832.
    result = 31 * result + Arrays.hashCode(getDurusmalarim());
    result = 31 * result + (getSelectedDate() != null ? getSelectedDate().hashCode() : 0);
    result = 31 * result + (getBirimId() != null ? getBirimId().hashCode() : 0);
    result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
    result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
    result = 31 * result + (getSorgulamaType() != null ? getSorgulamaType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DurusmaListActivityArgs{"
        + "durusmalarim=" + getDurusmalarim()
        + ", selectedDate=" + getSelectedDate()
        + ", birimId=" + getBirimId()
        + ", startDate=" + getStartDate()
        + ", endDate=" + getEndDate()
        + ", sorgulamaType=" + getSorgulamaType()
        + "}";
  }
}
