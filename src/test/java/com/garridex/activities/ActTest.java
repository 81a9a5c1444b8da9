/*
 * Base for the activity tests: before each test it starts a fresh local server and runs
 * AndroidKeyStore.install, and after each test it stops the server. The static helpers poll the
 * main looper until a condition holds, lay out lists so rows exist, and gather dialog text for
 * assertions and failure messages. They also sign in through a real LoginActivity, so later
 * screens find stored tokens.
 */
package com.garridex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridex.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import host.AndroidKeyStore;
import stubserver.StubServer;

/** Starts the replacement server for each test; waits while the main looper runs; signs in. */
public abstract class ActTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Map.of("stub.now", "2027-01-12T10:00"));
        AndroidKeyStore.install();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void await(BooleanSupplier done) {
        // Gives any condition 30 seconds; each pass idles the main looper, then sleeps 20 ms so
        // background work can post its results.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // The timeout message carries the latest dialog's text, so a failure shows what the
            // app displayed instead, or null when no dialog was shown.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last dialog: " + (ShadowDialog.getLatestDialog() == null ? null : latestDialogText()));
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt is rethrown unchecked so callers of this helper need no throws clause.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lays a list out on a phone-sized area, so that its rows bind. */
    protected static void layOut(View list) {
        // Exact specs of 1080 by 4000 px force a full measure and layout pass; a RecyclerView
        // creates and binds its child rows only then, so before this getChildAt and
        // findViewHolderForAdapterPosition find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The texts of every TextView in the latest dialog. */
    static String latestDialogText() {
        StringBuilder out = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    protected static void collect(View v, StringBuilder out) {
        // Depth-first: a view's own text is appended before its children's, each followed by a
        // newline.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Signs in through the login screen; answers the intent it starts next. */
    protected static Intent signIn(LoginActivity a, String user, String password) {
        typeAndSignIn(a, user, password);
        // Peeking leaves the intent queued so the next line can take it; waiting is needed because
        // sign-in answers asynchronously.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void typeAndSignIn(LoginActivity a, String user, String password) {
        ((TextView) a.findViewById(R.id.login_username)).setText(user);
        ((TextView) a.findViewById(R.id.login_password)).setText(password);
        a.findViewById(R.id.login_button).performClick();
    }

    static void signIn() {
        // Signs in with the known good account and asserts it lands on the main screen, leaving
        // tokens stored for the screen the test opens next.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), signIn(a, "ayse.demir", "Celse.2026").getComponent().getClassName());
    }
}
