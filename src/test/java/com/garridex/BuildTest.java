/*
 * Runs one Robolectric check that the built app hangs together: the app name string resolves, and
 * the launcher intent for the package resolves to the splash activity. It also checks that the
 * form layout binds with its fourth binding field being the login button. Last, the native library
 * must load and return a base URL equal to the CELSE_SERVER environment value plus a slash.
 */
package com.garridex;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;


import binding.FormBinding;
import com.garridex.extensions.NativeExtensionKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

  @Test
  public void manifestResourcesAndNativeLibraryLoad() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("Celse", app.getString(R.string.app_name));

    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.garridex");
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    assertEquals("com.garridex.activities.SplashActivity", info.activityInfo.name);
    // Inflating through a ContextThemeWrapper that carries the app theme gives the layout a theme
    // outside any activity, so themed attributes in it can resolve.
    FormBinding form = FormBinding.bind(LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.form, null, false));
    assertEquals(R.id.login_button, form.fourth.getId());

    System.loadLibrary("native-lib");
    // When CELSE_SERVER is unset, getenv returns null and the expected value becomes the text null
    // followed by a slash.
    assertEquals(System.getenv("CELSE_SERVER") + "/", NativeExtensionKt.getBaseUrl());
  }
}
