/*
 * Navigation action to the profile edit destination, carrying one required avukatUser argument.
 * The constructor stores that argument in a map, and getArguments() copies it into a Bundle as
 * Parcelable or Serializable, based on its class. equals and hashCode compare the stored value.
 */
package com.garridex.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import android.os.Parcelable;

import com.garridex.R;
import com.garridex.api.data.ResponseAvukatUser;

import java.io.Serializable;
import java.util.HashMap;

public class ActionProfileFragmentToProfileEditFragment implements NavDirections {
  /**
   * A raw map keyed by argument name. The constructor fills its only key, and nothing else here
   * changes it.
   */
  private final HashMap arguments = new HashMap();

  ActionProfileFragmentToProfileEditFragment(ResponseAvukatUser avukatUser) {
    // Null is rejected here, so the map always holds a non-null avukatUser and getArguments() always writes
    // the key.
    if (avukatUser == null) {
      throw new IllegalArgumentException("Argument \"avukatUser\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("avukatUser", avukatUser);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The key is present in every instance, since the constructor stores it.
    if (arguments.containsKey("avukatUser")) {
      ResponseAvukatUser avukatUser = (ResponseAvukatUser) arguments.get("avukatUser");
      // The value is never null, so the choice depends only on whether ResponseAvukatUser
      // implements Parcelable.
      if (Parcelable.class.isAssignableFrom(ResponseAvukatUser.class) || avukatUser == null) {
        __result.putParcelable("avukatUser", Parcelable.class.cast(avukatUser));
      } else if (Serializable.class.isAssignableFrom(ResponseAvukatUser.class)) {
        __result.putSerializable("avukatUser", Serializable.class.cast(avukatUser));
      } else {
        // This is thrown when getArguments() runs if the class is neither Parcelable nor
        // Serializable.
        throw new UnsupportedOperationException(ResponseAvukatUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_profile_fragment_to_profile_edit_fragment;
  }

  @SuppressWarnings("unchecked")
  public ResponseAvukatUser getAvukatUser() {
    return (ResponseAvukatUser) arguments.get("avukatUser");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionProfileFragmentToProfileEditFragment.class != object.getClass()) {
        return false;
    }
    ActionProfileFragmentToProfileEditFragment that = (ActionProfileFragmentToProfileEditFragment) object;
    // The key is present on both sides, so this check always passes and only the value comparison
    // below decides.
    if (arguments.containsKey("avukatUser") != that.arguments.containsKey("avukatUser")) {
      return false;
    }
    if (getAvukatUser() != null ? !getAvukatUser().equals(that.getAvukatUser()) : that.getAvukatUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null value would hash as 0, but the constructor never allows one.
    result = 31 * result + (getAvukatUser() != null ? getAvukatUser().hashCode() : 0);
    // The action id is part of the hash, so it must stay stable across calls to getActionId().
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder()
        .append("ActionProfileFragmentToProfileEditFragment(actionId=").append(getActionId()).append("){")
        .append("avukatUser=").append(getAvukatUser())
        .append("}")
        .toString();
  }
}
