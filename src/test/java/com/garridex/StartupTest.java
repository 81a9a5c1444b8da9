/*
 * Drives the splash activity from a cold start under Robolectric and checks where it routes. With
 * no tokens it goes to login. With valid tokens, or after renewing an expired access token, it
 * goes to the main screen, and it goes back to login when renewal is refused. It shows a blocking
 * or skippable update dialog depending on the version codes a remote config file asks for. Each
 * test starts a local server on the port taken from CELSE_SERVER, seeds the app's encrypted
 * preferences or the config system property, builds the activity, then polls the main looper for
 * the next started activity.
 */
package com.garridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.garridex.activities.SplashActivity;
import com.garridex.extensions.NativeExtensionKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import host.AndroidKeyStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J1 start-up routing and J2 version update prompt, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
  /**
   * Started in each setUp and stopped in tearDown, so every test talks to its own server instance.
   */
  private StubServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    AndroidKeyStore.install();
    // Only the port is taken from CELSE_SERVER, falling back to 18089 when the variable is unset;
    // a URL with no explicit port would yield -1 here.
    String port = String.valueOf(URI.create(System.getenv().getOrDefault("CELSE_SERVER", "http://127.0.0.1:18089")).getPort());
    server = StubServer.start(Map.of("stub.port", port, "stub.now", "2027-01-12T10:00"));
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    server.stop();
    // Clears the remote config path so an update prompt set up by one test does not reach the
    // next.
    System.clearProperty("celse.remoteconfig");
  }

  @Test
  public void noTokensGoesToLogin() throws Exception {
    // No tokens are stored, so the splash screen has nothing to use or renew.
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertEquals("com.garridex.activities.LoginActivity", next().getComponent().getClassName());
  }

  @Test
  public void validTokensGoToMain() throws Exception {
    long now = System.currentTimeMillis();
    // Both tokens are created now, well inside their one-hour and one-day lifetimes, so no renewal
    // is needed.
    storeTokens("access", now, "refresh", now);
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertEquals("com.garridex.activities.MainActivity", next().getComponent().getClassName());
  }

  @Test
  public void expiredAccessTokenIsRenewedBeforeMain() throws Exception {
    long now = System.currentTimeMillis();
    // The access token is 7,200,000 ms (two hours) old against a 3,600,000 ms lifetime, so it
    // expired an hour ago; the refresh token is a real one from the server, so renewal can
    // succeed.
    storeTokens("stale", now - 7_200_000, login("ayse.demir", "Celse.2026"), now);
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertEquals("com.garridex.activities.MainActivity", next().getComponent().getClassName());
    // The empty-string default makes a missing token fail the isEmpty check instead of throwing.
    String renewed = prefs().getString(NativeExtensionKt.sharedPrefKeyAccessToken(), "");
    assertFalse(renewed.isEmpty());
    assertNotEquals("stale", renewed);
  }

  @Test
  public void renewalRefusedGoesToLogin() throws Exception {
    long now = System.currentTimeMillis();
    // Same expired access token, but with a refresh token the server never issued, so renewal
    // fails and the route falls back to login.
    storeTokens("stale", now - 7_200_000, "unknown-refresh-token", now);
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertEquals("com.garridex.activities.LoginActivity", next().getComponent().getClassName());
  }

  @Test
  public void forcedUpdateBlocks() throws Exception {
    // Force version 2 is above the app's version code 1, so the update is mandatory.
    remoteConfig(2, 2);
    Robolectric.buildActivity(SplashActivity.class).setup();
    // Ten tries of 50 ms, about half a second, show that no activity starts while the prompt is
    // up.
    assertNull(next(10));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertFalse(shadowOf(dialog).isCancelable());
    // A back press on a non-cancelable dialog must leave it showing, and with no negative button
    // there is no way past it.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    assertFalse(DialogActionExtKt.hasActionButton((MaterialDialog) dialog, WhichButton.NEGATIVE));
    assertNull(next(10));
  }

  @Test
  public void optionalUpdateContinuesOnLater() throws Exception {
    // Force version 1 equals the app's own, so only latest 2 is newer and the prompt is optional.
    remoteConfig(1, 2);
    Robolectric.buildActivity(SplashActivity.class).setup();
    assertNull(next(10));
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    // Pressing the negative button dismisses the prompt; with no stored tokens the flow continues
    // to login.
    DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
    assertEquals("com.garridex.activities.LoginActivity", next().getComponent().getClassName());
  }

  /**
   * Up to 100 tries, about five seconds, for flows that wait on the server.
   */
  private Intent next() throws InterruptedException {
    return next(100);
  }

  /** Runs the main looper until the app starts an activity, for up to tries * 50 ms; null if it starts none. */
  private Intent next(int tries) throws InterruptedException {
    for (int i = 0; i < tries; i++) {
      // Idling runs every task queued on the main looper before the check, since the app may start
      // the next activity from such a task.
      shadowOf(Looper.getMainLooper()).idle();
      // getNextStartedActivity removes the intent it returns, so each started activity is reported
      // once.
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      // The sleep gives background threads time to finish and post back between passes.
      Thread.sleep(50);
    }
    return null;
  }

  private SharedPreferences prefs() throws Exception {
    // Builds an AES256_GCM master key and opens the encrypted preferences file by name; both must
    // match what the app uses, or the test would read and write a different store.
    MasterKey key = new MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
    return EncryptedSharedPreferences.create(app, "f7030bbbeded73039b3f73abcffe768e", key,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
  }

  /** Stores both tokens as a sign-in does: created at the given times, one hour and one day to live. */
  private void storeTokens(String access, long accessCreated, String refresh, long refreshCreated) throws Exception {
    // commit writes synchronously, so the tokens are in place before the activity is built and
    // reads them.
    prefs().edit()
        .putString(NativeExtensionKt.sharedPrefKeyAccessToken(), access)
        .putLong(NativeExtensionKt.sharedPrefKeyAccessTokenCreatedDate(), accessCreated)
        .putLong(NativeExtensionKt.sharedPrefKeyAccessTokenLifetime(), 3_600_000)
        .putString(NativeExtensionKt.sharedPrefKeyRefreshToken(), refresh)
        .putLong(NativeExtensionKt.sharedPrefKeyRefreshTokenCreatedDate(), refreshCreated)
        .putLong(NativeExtensionKt.sharedPrefKeyRefreshTokenLifetime(), 86_400_000)
        .commit();
  }

  /** Signs in at the replacement server and answers the refresh token. */
  private String login(String user, String password) throws Exception {
    // Posts JSON credentials straight to the server's auth endpoint, bypassing the app, and reads
    // refreshToken from the reply; a non-success status makes getInputStream throw and fails the
    // test.
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "auth").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    c.getOutputStream().write(("{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
    JsonObject body = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    return body.get("refreshToken").getAsString();
  }

  /** Plays a config server that asks for the given version codes (the app's own is 1). */
  private void remoteConfig(int forceUpdate, int latest) throws Exception {
    // Writes force_update_version and latest_version to a temporary properties file and publishes
    // its path in the celse.remoteconfig system property, which tearDown clears.
    Path file = Files.createTempFile("remote-config", ".properties");
    Files.writeString(file, "force_update_version=" + forceUpdate + "\nlatest_version=" + latest + "\n");
    System.setProperty("celse.remoteconfig", file.toString());
  }
}
