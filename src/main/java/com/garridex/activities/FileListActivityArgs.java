/*
 * Reads FileListActivity's single required navigation argument, a RequestFileList, out of a Bundle
 * into a private map and exposes it through getRequestFileList. fromBundle throws
 * IllegalArgumentException if the key is absent or holds null, so a built instance always has a
 * non-null value; equals and hashCode defer to that value.
 */
package com.garridex.activities;

import android.os.Bundle;
import android.os.Parcelable;

import com.garridex.api.data.RequestFileList;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FileListActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FileListActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public static FileListActivityArgs fromBundle(Bundle bundle) {
    FileListActivityArgs __result = new FileListActivityArgs();
    // Sets the app's class loader so a parcelled RequestFileList can be recreated from this app's
    // classes.
    bundle.setClassLoader(FileListActivityArgs.class.getClassLoader());
    if (bundle.containsKey("requestFileList")) {
      // The check depends only on the RequestFileList class, so every call takes the same branch;
      // the UnsupportedOperationException fires only if that class is neither Parcelable nor
      // Serializable.
      if (Parcelable.class.isAssignableFrom(RequestFileList.class) || Serializable.class.isAssignableFrom(RequestFileList.class)) {
        // The cast throws ClassCastException if the key holds an object of another type.
        RequestFileList requestFileList = (RequestFileList) bundle.get("requestFileList");
        if (requestFileList == null) {
          throw new IllegalArgumentException("Argument \"requestFileList\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("requestFileList", requestFileList);
      } else {
        throw new UnsupportedOperationException(RequestFileList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"requestFileList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public RequestFileList getRequestFileList() {
    return (RequestFileList) arguments.get("requestFileList");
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
    FileListActivityArgs that = (FileListActivityArgs) object;
    if (arguments.containsKey("requestFileList") != that.arguments.containsKey("requestFileList")) {
      return false;
    }
    if (getRequestFileList() != null ? !getRequestFileList().equals(that.getRequestFileList()) : that.getRequestFileList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the single field gives 31 plus the value's hash.
    result = 31 * result + (getRequestFileList() != null ? getRequestFileList().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FileListActivityArgs{"
        + "requestFileList=" + getRequestFileList()
        + "}";
  }
}
