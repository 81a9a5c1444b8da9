/*
 * Reads NotificationDetailActivity's two optional navigation arguments, bildirim and notification,
 * out of a Bundle into a private map and exposes them through typed getters. A missing key is
 * stored as null, so both keys are in the map after every fromBundle call and either getter may
 * return null. equals, hashCode and toString read through the getters.
 */
package com.garridex.activities;

import android.os.Bundle;
import android.os.Parcelable;

import com.garridex.api.data.ResponseBildirimMesaj;
import com.garridex.extensions.NotificationMessageId;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class NotificationDetailActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private NotificationDetailActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NotificationDetailActivityArgs fromBundle(Bundle bundle) {
    NotificationDetailActivityArgs __result = new NotificationDetailActivityArgs();
    // Sets the app's class loader so parcelled ResponseBildirimMesaj and NotificationMessageId
    // objects can be recreated from this app's classes.
    bundle.setClassLoader(NotificationDetailActivityArgs.class.getClassLoader());
    if (bundle.containsKey("bildirim")) {
      if (Parcelable.class.isAssignableFrom(ResponseBildirimMesaj.class) || Serializable.class.isAssignableFrom(ResponseBildirimMesaj.class)) {
        // No null check: a key holding null is accepted and stored as null, the same as a missing
        // key. The cast throws ClassCastException for a value of another type.
        ResponseBildirimMesaj bildirim = (ResponseBildirimMesaj) bundle.get("bildirim");
        __result.arguments.put("bildirim", bildirim);
      } else {
        throw new UnsupportedOperationException(ResponseBildirimMesaj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Stores null explicitly so the key is present, keeping key presence the same across every
      // instance built by fromBundle.
      __result.arguments.put("bildirim", null);
    }
    if (bundle.containsKey("notification")) {
      if (Parcelable.class.isAssignableFrom(NotificationMessageId.class) || Serializable.class.isAssignableFrom(NotificationMessageId.class)) {
        NotificationMessageId notification = (NotificationMessageId) bundle.get("notification");
        __result.arguments.put("notification", notification);
      } else {
        throw new UnsupportedOperationException(NotificationMessageId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("notification", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ResponseBildirimMesaj getBildirim() {
    return (ResponseBildirimMesaj) arguments.get("bildirim");
  }

  @SuppressWarnings("unchecked")
  public NotificationMessageId getNotification() {
    return (NotificationMessageId) arguments.get("notification");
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
    NotificationDetailActivityArgs that = (NotificationDetailActivityArgs) object;
    // fromBundle puts both keys every time, so these presence checks agree and the value
    // comparisons decide the result.
    if (arguments.containsKey("bildirim") != that.arguments.containsKey("bildirim")) {
      return false;
    }
    if (getBildirim() != null ? !getBildirim().equals(that.getBildirim()) : that.getBildirim() != null) {
      return false;
    }
    if (arguments.containsKey("notification") != that.arguments.containsKey("notification")) {
      return false;
    }
    if (getNotification() != null ? !getNotification().equals(that.getNotification()) : that.getNotification() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null this gives (1*31+0)*31+0 = 961.
    result = 31 * result + (getBildirim() != null ? getBildirim().hashCode() : 0);
    result = 31 * result + (getNotification() != null ? getNotification().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NotificationDetailActivityArgs{"
        + "bildirim=" + getBildirim()
        + ", notification=" + getNotification()
        + "}";
  }
}
