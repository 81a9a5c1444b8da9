/*
 * Reads IhaleListActivity's single required navigation argument, a ResponseIhaleler, out of a
 * Bundle into a private map and exposes it through getResponseIhaleler. fromBundle throws
 * IllegalArgumentException if the key is absent or holds null, so a built instance always carries
 * a non-null value; equals and hashCode defer to that value.
 */
package com.garridex.activities;

import android.os.Bundle;
import android.os.Parcelable;

import com.garridex.api.data.ResponseIhaleler;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class IhaleListActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private IhaleListActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public static IhaleListActivityArgs fromBundle(Bundle bundle) {
    IhaleListActivityArgs __result = new IhaleListActivityArgs();
    // Sets the app's class loader so a parcelled ResponseIhaleler can be recreated from this app's
    // classes.
    bundle.setClassLoader(IhaleListActivityArgs.class.getClassLoader());
    if (bundle.containsKey("responseIhaleler")) {
      // The check depends only on the ResponseIhaleler class, so every call takes the same branch;
      // the UnsupportedOperationException fires only if that class is neither Parcelable nor
      // Serializable.
      if (Parcelable.class.isAssignableFrom(ResponseIhaleler.class) || Serializable.class.isAssignableFrom(ResponseIhaleler.class)) {
        // The cast throws ClassCastException if the key holds an object of another type.
        ResponseIhaleler responseIhaleler = (ResponseIhaleler) bundle.get("responseIhaleler");
        if (responseIhaleler == null) {
          throw new IllegalArgumentException("Argument \"responseIhaleler\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("responseIhaleler", responseIhaleler);
      } else {
        throw new UnsupportedOperationException(ResponseIhaleler.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"responseIhaleler\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ResponseIhaleler getResponseIhaleler() {
    return (ResponseIhaleler) arguments.get("responseIhaleler");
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
    IhaleListActivityArgs that = (IhaleListActivityArgs) object;
    if (arguments.containsKey("responseIhaleler") != that.arguments.containsKey("responseIhaleler")) {
      return false;
    }
    if (getResponseIhaleler() != null ? !getResponseIhaleler().equals(that.getResponseIhaleler()) : that.getResponseIhaleler() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the single field gives 31 plus the value's hash.
    result = 31 * result + (getResponseIhaleler() != null ? getResponseIhaleler().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IhaleListActivityArgs{"
        + "responseIhaleler=" + getResponseIhaleler()
        + "}";
  }
}
