/*
 * Carries the two optional arguments for one navigation action and turns them into a Bundle.
 * Setters store values in a map keyed by argument name. getArguments() reads that map and writes
 * each value as Parcelable or Serializable, depending on what its class implements. equals,
 * hashCode and toString all read values through the same getters.
 */
package com.garridex.fragments;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import android.os.Parcelable;

import com.garridex.R;
import com.garridex.api.data.ResponseBildirimMesaj;
import com.garridex.extensions.NotificationMessageId;

import java.io.Serializable;
import java.util.HashMap;

public class ActionNotificationsFragmentToNotificationDetailActivity implements NavDirections {
  /**
   * A raw map keyed by argument name. Whether a key is present tells an unset argument apart from
   * one that was set to null, and equals() depends on that difference.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Package-private and sets no arguments, so getArguments() writes each key as null unless its
   * setter is called.
   */
  ActionNotificationsFragmentToNotificationDetailActivity() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bildirim")) {
      ResponseBildirimMesaj bildirim = (ResponseBildirimMesaj) arguments.get("bildirim");
      // A null value fits either Bundle type, so it takes the Parcelable path even when the class
      // is not Parcelable.
      if (Parcelable.class.isAssignableFrom(ResponseBildirimMesaj.class) || bildirim == null) {
        __result.putParcelable("bildirim", Parcelable.class.cast(bildirim));
      } else if (Serializable.class.isAssignableFrom(ResponseBildirimMesaj.class)) {
        __result.putSerializable("bildirim", Serializable.class.cast(bildirim));
      } else {
        // This is thrown when getArguments() runs, not at construction, whenever the class
        // implements neither interface and the value is non-null.
        throw new UnsupportedOperationException(ResponseBildirimMesaj.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("bildirim", null);
    }
    if (arguments.containsKey("notification")) {
      NotificationMessageId notification = (NotificationMessageId) arguments.get("notification");
      // The same rule as for bildirim: a null value or a Parcelable class goes through
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(NotificationMessageId.class) || notification == null) {
        __result.putParcelable("notification", Parcelable.class.cast(notification));
      } else if (Serializable.class.isAssignableFrom(NotificationMessageId.class)) {
        __result.putSerializable("notification", Serializable.class.cast(notification));
      } else {
        throw new UnsupportedOperationException(NotificationMessageId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("notification", null);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_notifications_fragment_to_notification_detail_activity;
  }

  /**
   * Returns null both when the argument is unset and when it was set to null.
   */
  @SuppressWarnings("unchecked")
  public ResponseBildirimMesaj getBildirim() {
    return (ResponseBildirimMesaj) arguments.get("bildirim");
  }

  @SuppressWarnings("unchecked")
  public NotificationMessageId getNotification() {
    return (NotificationMessageId) arguments.get("notification");
  }

  /**
   * Accepts null and still records the key, which makes this object unequal to one whose bildirim
   * was never set. Returns this so calls can be chained.
   */
  public ActionNotificationsFragmentToNotificationDetailActivity setBildirim(
      ResponseBildirimMesaj bildirim) {
    this.arguments.put("bildirim", bildirim);
    return this;
  }

  public ActionNotificationsFragmentToNotificationDetailActivity setNotification(
      NotificationMessageId notification) {
    this.arguments.put("notification", notification);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionNotificationsFragmentToNotificationDetailActivity.class != object.getClass()) {
        return false;
    }
    ActionNotificationsFragmentToNotificationDetailActivity that = (ActionNotificationsFragmentToNotificationDetailActivity) object;
    // Key presence is compared before the values, because the getters return null in both the
    // unset and the null cases.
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
    // The hash uses only the values and the action id, not key presence. Unset and null-set
    // objects hash alike, which is allowed because they are merely unequal.
    int result = 1;
    result = 31 * result + (getBildirim() != null ? getBildirim().hashCode() : 0);
    result = 31 * result + (getNotification() != null ? getNotification().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder()
        .append("ActionNotificationsFragmentToNotificationDetailActivity(actionId=").append(getActionId()).append("){")
        .append("bildirim=").append(getBildirim())
        .append(", notification=").append(getNotification())
        .append("}")
        .toString();
  }
}
