/*
 * Carries one required ResponseIhaleler argument for the navigation action whose id getActionId()
 * returns. The package-private constructor rejects null and stores the value in a map.
 * getArguments() copies it into a fresh Bundle under the same key, and the getter, equals,
 * hashCode and toString read it back from that map.
 */
package com.garridex.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import android.os.Parcelable;

import com.garridex.R;
import com.garridex.api.data.ResponseIhaleler;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the argument for the action whose id getActionId() returns. The argument sits in a raw HashMap under
 * the same key that getArguments() uses in the Bundle.
 */
public class ActionDurusmaSorgulamaToIhaleList implements NavDirections {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  ActionDurusmaSorgulamaToIhaleList(ResponseIhaleler responseIhaleler, FragmentArgsMarkerSorgulama marker) {
    // Fails with IllegalArgumentException before storing anything, so every instance holds a
    // non-null value.
    if (responseIhaleler == null) {
      throw new IllegalArgumentException("Argument \"responseIhaleler\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("responseIhaleler", responseIhaleler);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("responseIhaleler")) {
      ResponseIhaleler responseIhaleler = (ResponseIhaleler) arguments.get("responseIhaleler");
      // Storage is chosen by ResponseIhaleler's declared interfaces, not by the value:
      // putParcelable if the type is Parcelable, otherwise putSerializable if it is Serializable.
      // A null value, which the constructor already rejects, would also go through putParcelable.
      if (Parcelable.class.isAssignableFrom(ResponseIhaleler.class) || responseIhaleler == null) {
        __result.putParcelable("responseIhaleler", Parcelable.class.cast(responseIhaleler));
      } else if (Serializable.class.isAssignableFrom(ResponseIhaleler.class)) {
        __result.putSerializable("responseIhaleler", Serializable.class.cast(responseIhaleler));
      } else {
        // Reached on each getArguments() call when the type is neither Parcelable nor
        // Serializable, not at construction.
        throw new UnsupportedOperationException(ResponseIhaleler.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_durusmaSorgulamaFragment_to_ihaleListActivity;
  }

  @SuppressWarnings("unchecked")
  public ResponseIhaleler getResponseIhaleler() {
    return (ResponseIhaleler) arguments.get("responseIhaleler");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionDurusmaSorgulamaToIhaleList.class != object.getClass()) {
        return false;
    }
    // No action id comparison is needed, because the exact-class test already makes getActionId() the same
    // constant.
    ActionDurusmaSorgulamaToIhaleList that = (ActionDurusmaSorgulamaToIhaleList) object;
    if (arguments.containsKey("responseIhaleler") != that.arguments.containsKey("responseIhaleler")) {
      return false;
    }
    // Null-safe: null matches only null, and otherwise ResponseIhaleler.equals decides.
    if (getResponseIhaleler() != null ? !getResponseIhaleler().equals(that.getResponseIhaleler()) : that.getResponseIhaleler() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With argument hash h and action id k, the result is 31·(31 + h) + k, in wrapping int
    // arithmetic.
    result = 31 * result + (getResponseIhaleler() != null ? getResponseIhaleler().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The argument's own toString supplies its text.
    return "ActionDurusmaSorgulamaFragmentToIhaleListActivity(actionId=" + getActionId() + "){"
        + "responseIhaleler=" + getResponseIhaleler()
        + "}";
  }
}
