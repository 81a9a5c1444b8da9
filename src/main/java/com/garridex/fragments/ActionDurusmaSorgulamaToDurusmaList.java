/*
 * Holds the arguments for the navigation action whose id getActionId() returns: a required Durusma
 * array, four strings that may be null, and a required SorgulamaType. The package-private
 * constructor validates the two required values and puts all six into one map. getArguments()
 * copies that map into a new Bundle under identical key names. The getters, equals, hashCode and
 * toString all read the same map, so adding an argument means touching the constructor,
 * getArguments(), a new getter and each of those three methods.
 */
package com.garridex.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import android.os.Parcelable;

import com.garridex.R;
import com.garridex.api.data.Durusma;
import com.garridex.utilities.SorgulamaType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds six arguments in a raw HashMap. The map keys are the same strings getArguments() uses as Bundle keys,
 * and getActionId() supplies the action id.
 */
public class ActionDurusmaSorgulamaToDurusmaList implements NavDirections {
  /**
   * Written only by the constructor and read by every other member. As a raw map it stores plain
   * Objects, so each read casts back to the type its key was put with.
   */
  private final HashMap arguments = new HashMap();

  /**
   * The four strings are stored as given, null included; only the array and sorgulamaType are
   * checked.
   */
  @SuppressWarnings("unchecked")
  ActionDurusmaSorgulamaToDurusmaList(Durusma[] durusmalarim,
      String selectedDate, String birimId, String startDate,
      String endDate, SorgulamaType sorgulamaType, FragmentArgsMarkerSorgulama marker) {
    if (durusmalarim == null) {
      throw new IllegalArgumentException("Argument \"durusmalarim\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("durusmalarim", durusmalarim);
    this.arguments.put("selectedDate", selectedDate);
    this.arguments.put("birimId", birimId);
    this.arguments.put("startDate", startDate);
    this.arguments.put("endDate", endDate);
    // Although four puts precede this check, a thrown exception ends construction, so no
    // half-filled instance reaches the caller.
    if (sorgulamaType == null) {
      throw new IllegalArgumentException("Argument \"sorgulamaType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("sorgulamaType", sorgulamaType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Every containsKey check in getArguments() holds for instances built by this constructor. Null strings
    // go into the Bundle as null values.
    if (arguments.containsKey("durusmalarim")) {
      Durusma[] durusmalarim = (Durusma[]) arguments.get("durusmalarim");
      // Compiles only because Durusma is a Parcelable type, since putParcelableArray expects a
      // Parcelable[].
      __result.putParcelableArray("durusmalarim", durusmalarim);
    }
    if (arguments.containsKey("selectedDate")) {
      String selectedDate = (String) arguments.get("selectedDate");
      __result.putString("selectedDate", selectedDate);
    }
    if (arguments.containsKey("birimId")) {
      String birimId = (String) arguments.get("birimId");
      __result.putString("birimId", birimId);
    }
    if (arguments.containsKey("startDate")) {
      String startDate = (String) arguments.get("startDate");
      __result.putString("startDate", startDate);
    }
    if (arguments.containsKey("endDate")) {
      String endDate = (String) arguments.get("endDate");
      __result.putString("endDate", endDate);
    }
    if (arguments.containsKey("sorgulamaType")) {
      SorgulamaType sorgulamaType = (SorgulamaType) arguments.get("sorgulamaType");
      // SorgulamaType's declared interfaces pick the branch, whatever the value: Parcelable is
      // tried before Serializable. Any enum is Serializable via java.lang.Enum, so an enum without
      // Parcelable goes to putSerializable. The null test covers only a null value, which the
      // constructor never lets in.
      if (Parcelable.class.isAssignableFrom(SorgulamaType.class) || sorgulamaType == null) {
        __result.putParcelable("sorgulamaType", Parcelable.class.cast(sorgulamaType));
      } else if (Serializable.class.isAssignableFrom(SorgulamaType.class)) {
        __result.putSerializable("sorgulamaType", Serializable.class.cast(sorgulamaType));
      } else {
        // Thrown on each getArguments() call, not at construction, if SorgulamaType is neither
        // Parcelable nor Serializable.
        throw new UnsupportedOperationException(SorgulamaType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_durusmaSorgulamaActivity_to_durusmaListFragment;
  }

  /**
   * Hands back the stored array itself rather than a copy, so element changes made through it
   * affect later getArguments() and hashCode() results.
   */
  @SuppressWarnings("unchecked")
  public Durusma[] getDurusmalarim() {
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionDurusmaSorgulamaToDurusmaList.class != object.getClass()) {
        return false;
    }
    // No action id comparison is needed, because the exact-class test already makes getActionId() the same
    // constant on both sides.
    ActionDurusmaSorgulamaToDurusmaList that = (ActionDurusmaSorgulamaToDurusmaList) object;
    if (arguments.containsKey("durusmalarim") != that.arguments.containsKey("durusmalarim")) {
      return false;
    }
    // Arrays inherit Object.equals, which compares references. Two instances built from distinct
    // arrays with equal elements are therefore unequal, even though hashCode, via Arrays.hashCode,
    // gives them matching hashes.
    if (getDurusmalarim() != null ? !getDurusmalarim().equals(that.getDurusmalarim()) : that.getDurusmalarim() != null) {
      return false;
    }
    if (arguments.containsKey("selectedDate") != that.arguments.containsKey("selectedDate")) {
      return false;
    }
    // Each remaining argument uses this null-safe form: null equals only null, and otherwise
    // String.equals compares content.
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

  /**
   * Begins at 1 and, for each argument in constructor order, multiplies by 31 and adds that
   * argument's hash, with null counting as 0 and int overflow wrapping. For array hash a, four
   * null strings, SorgulamaType hash s and action id k, this gives 31^6·(31 + a) + 31·s + k.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + java.util.Arrays.hashCode(getDurusmalarim());
    result = 31 * result + (getSelectedDate() != null ? getSelectedDate().hashCode() : 0);
    result = 31 * result + (getBirimId() != null ? getBirimId().hashCode() : 0);
    result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
    result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
    result = 31 * result + (getSorgulamaType() != null ? getSorgulamaType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  /**
   * The array is printed with Java's default array text (type plus identity hash), not its
   * elements, and null strings print as null.
   */
  @Override
  public String toString() {
    return "ActionDurusmaSorgulamaActivityToDurusmaListFragment(actionId=" + getActionId() + "){"
        + "durusmalarim=" + getDurusmalarim()
        + ", selectedDate=" + getSelectedDate()
        + ", birimId=" + getBirimId()
        + ", startDate=" + getStartDate()
        + ", endDate=" + getEndDate()
        + ", sorgulamaType=" + getSorgulamaType()
        + "}";
  }
}
