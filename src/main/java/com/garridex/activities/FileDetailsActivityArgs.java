/*
 * Reads FileDetailsActivity's three required navigation arguments out of a Bundle into a private
 * map and exposes them through typed getters. fromBundle is the only way to build an instance and
 * throws IllegalArgumentException if any key is missing or if either string is null. equals,
 * hashCode and toString read back through the getters.
 */
package com.garridex.activities;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FileDetailsActivityArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FileDetailsActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  public static FileDetailsActivityArgs fromBundle(Bundle bundle) {
    FileDetailsActivityArgs __result = new FileDetailsActivityArgs();
    // Sets the app's class loader before any read, as the other argument classes do; all three
    // values here are platform types.
    bundle.setClassLoader(FileDetailsActivityArgs.class.getClassLoader());
    if (bundle.containsKey("dosyaNo")) {
      String dosyaNo;
      dosyaNo = bundle.getString("dosyaNo");
      // getString returns null both for an explicit null and for a value of another type, and both
      // are rejected here.
      if (dosyaNo == null) {
        throw new IllegalArgumentException("Argument \"dosyaNo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dosyaNo", dosyaNo);
    } else {
      throw new IllegalArgumentException("Required argument \"dosyaNo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dosyaId")) {
      String dosyaId;
      dosyaId = bundle.getString("dosyaId");
      if (dosyaId == null) {
        throw new IllegalArgumentException("Argument \"dosyaId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dosyaId", dosyaId);
    } else {
      throw new IllegalArgumentException("Required argument \"dosyaId\" is missing and does not have an android:defaultValue");
    }
    // Only presence is checked for dosyaTurKod; getInt returns 0 when the stored value is not an
    // int, so a wrongly typed value reads as 0 rather than failing.
    if (bundle.containsKey("dosyaTurKod")) {
      int dosyaTurKod;
      dosyaTurKod = bundle.getInt("dosyaTurKod");
      // Autoboxed to Integer for storage in the map.
      __result.arguments.put("dosyaTurKod", dosyaTurKod);
    } else {
      throw new IllegalArgumentException("Required argument \"dosyaTurKod\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDosyaNo() {
    return (String) arguments.get("dosyaNo");
  }

  @SuppressWarnings("unchecked")
  public String getDosyaId() {
    return (String) arguments.get("dosyaId");
  }

  @SuppressWarnings("unchecked")
  public int getDosyaTurKod() {
    // Unboxes the stored Integer; fromBundle always stores one, so this cannot meet a null.
    return (int) arguments.get("dosyaTurKod");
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
    FileDetailsActivityArgs that = (FileDetailsActivityArgs) object;
    if (arguments.containsKey("dosyaNo") != that.arguments.containsKey("dosyaNo")) {
      return false;
    }
    if (getDosyaNo() != null ? !getDosyaNo().equals(that.getDosyaNo()) : that.getDosyaNo() != null) {
      return false;
    }
    if (arguments.containsKey("dosyaId") != that.arguments.containsKey("dosyaId")) {
      return false;
    }
    if (getDosyaId() != null ? !getDosyaId().equals(that.getDosyaId()) : that.getDosyaId() != null) {
      return false;
    }
    if (arguments.containsKey("dosyaTurKod") != that.arguments.containsKey("dosyaTurKod")) {
      return false;
    }
    // Plain int comparison, so no null check is needed.
    if (getDosyaTurKod() != that.getDosyaTurKod()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDosyaNo() != null ? getDosyaNo().hashCode() : 0);
    result = 31 * result + (getDosyaId() != null ? getDosyaId().hashCode() : 0);
    // The int serves as its own hash. Example: dosyaNo "a", dosyaId "b" and dosyaTurKod 3 give
    // ((1*31+97)*31+98)*31+3 = 126049.
    result = 31 * result + getDosyaTurKod();
    return result;
  }

  @Override
  public String toString() {
    return "FileDetailsActivityArgs{"
        + "dosyaNo=" + getDosyaNo()
        + ", dosyaId=" + getDosyaId()
        + ", dosyaTurKod=" + getDosyaTurKod()
        + "}";
  }
}
