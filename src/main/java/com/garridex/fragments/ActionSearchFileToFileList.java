/*
 * Carries one required RequestFileList argument for the navigation action whose id getActionId()
 * returns. The package-private constructor rejects null and keeps the value in a map.
 * getArguments() builds a fresh Bundle from that map under the same key, and the getter, equals,
 * hashCode and toString read from it too.
 */
package com.garridex.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import android.os.Parcelable;

import com.garridex.R;
import com.garridex.api.data.RequestFileList;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the argument for the action whose id getActionId() returns. The argument sits in a raw HashMap under
 * the same key that getArguments() uses in the Bundle.
 */
public class ActionSearchFileToFileList implements NavDirections {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  ActionSearchFileToFileList(RequestFileList requestFileList, NavigationMarker marker) {
    // Checked before the put, so no instance ever holds a null RequestFileList.
    if (requestFileList == null) {
      throw new IllegalArgumentException("Argument \"requestFileList\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("requestFileList", requestFileList);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("requestFileList")) {
      RequestFileList requestFileList = (RequestFileList) arguments.get("requestFileList");
      // Which put runs depends on RequestFileList's declared interfaces: Parcelable wins over
      // Serializable, and if the type is neither, the call throws below.
      if (Parcelable.class.isAssignableFrom(RequestFileList.class) || requestFileList == null) {
        __result.putParcelable("requestFileList", Parcelable.class.cast(requestFileList));
      } else if (Serializable.class.isAssignableFrom(RequestFileList.class)) {
        __result.putSerializable("requestFileList", Serializable.class.cast(requestFileList));
      } else {
        throw new UnsupportedOperationException(RequestFileList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_searchFileFragment_to_fileListActivity;
  }

  @SuppressWarnings("unchecked")
  public RequestFileList getRequestFileList() {
    return (RequestFileList) arguments.get("requestFileList");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Exact class comparison, not instanceof, so a subclass instance never equals this one. With
    // the class fixed, both sides also share one action id, so no id check follows.
    if (object == null || ActionSearchFileToFileList.class != object.getClass()) {
        return false;
    }
    ActionSearchFileToFileList that = (ActionSearchFileToFileList) object;
    if (arguments.containsKey("requestFileList") != that.arguments.containsKey("requestFileList")) {
      return false;
    }
    // Null matches only null; otherwise RequestFileList.equals decides.
    if (getRequestFileList() != null ? !getRequestFileList().equals(that.getRequestFileList()) : that.getRequestFileList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With argument hash h and action id k, the result is 31·(31 + h) + k; int overflow wraps
    // without error.
    result = 31 * result + (getRequestFileList() != null ? getRequestFileList().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionSearchFileFragmentToFileListActivity(actionId=" + getActionId() + "){"
        + "requestFileList=" + getRequestFileList()
        + "}";
  }
}
