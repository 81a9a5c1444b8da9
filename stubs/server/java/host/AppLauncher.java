package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URI;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The host's part of a start: under Robolectric it starts the replacement server, the real application
 * and its launcher activity as Android would, follows the activities that the app starts, and prints the
 * screen that it ends on. Run: mvn -q test -Dtest=AppLauncher (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    int port = URI.create(System.getenv().getOrDefault("CELSE_SERVER", "http://127.0.0.1:8089")).getPort();
    StubServer server = StubServer.start(Map.of("stub.port", String.valueOf(port)));
    AndroidKeyStore.install();
    DeviceCalendarProvider.install();
    try {
      Activity screen = follow(start(new Intent().setClassName("com.garridex", "com.garridex.activities.SplashActivity")));
      System.out.println(describe(screen));
    } finally {
      server.stop();
    }
  }

  /** Starts the activity that the intent names (the host's stand-ins are registered once, by the run). */
  public static Activity start(Intent intent) throws Exception {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Lets the app work (main looper and its background calls) and follows the activities it starts. */
  public static Activity follow(Activity activity) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (int quiet = 0; quiet < 30; quiet++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next == null) {
        Thread.sleep(100);
        continue;
      }
      quiet = 0;
      if (next.getComponent() != null && next.getComponent().getPackageName().equals("com.garridex")) {
        activity = start(next);
      }
    }
    return activity;
  }

  /** The screen as a person sees it: the activity, its texts, and a dialog over it. */
  public static String describe(Activity activity) {
    StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
    texts(activity.getWindow().getDecorView(), out);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      out.append("Dialog:\n");
      texts(dialog.getWindow().getDecorView(), out);
    }
    return out.toString();
  }

  private static void texts(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      CharSequence hint = ((TextView) view).getHint();
      if (text.length() > 0 || hint != null) {
        out.append("  ").append(text.length() > 0 ? text : "[" + hint + "]").append('\n');
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
