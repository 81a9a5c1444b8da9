package com.garridex.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.garridex.R;
import com.garridex.activities.ActTest;
import com.garridex.activities.LoginActivity;
import com.garridex.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** ayse.demir signed in through the login screen, and the main screen's navigation. */
abstract class FragmentsTest extends ActTest {
    MainActivity main;
    ActivityController<MainActivity> mainController;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the login screen and opens the main screen it leads to. */
    MainActivity signIn() {
        Intent next = signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "ayse.demir", "Celse.2026");
        main = (mainController = Robolectric.buildActivity(MainActivity.class, next).setup()).get();
        idle();
        return main;
    }

    NavHostFragment host() {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.first);
    }

    NavController nav() {
        return host().getNavController();
    }

    Fragment current() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Navigates from the current screen by an action and answers the fragment shown. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(int action, Bundle args) {
        nav().navigate(action, args);
        idle();
        return (T) current();
    }

    /** Shows a fragment with arguments over the main screen, as a pager of the details screen does. */
    <T extends Fragment> T show(T fragment, Bundle args) {
        fragment.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The newest MaterialDialog on screen (the loading popup is a plain Dialog). */
    static MaterialDialog latestDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i) instanceof MaterialDialog && ShadowDialog.getShownDialogs().get(i).isShowing()) {
                return (MaterialDialog) ShadowDialog.getShownDialogs().get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    static void press(MaterialDialog dialog, WhichButton which) {
        DialogActionExtKt.getActionButton(dialog, which).performClick();
        idle();
    }

    /** Whether a drawable is the server's picture of that size, not a placeholder. */
    static boolean served(Drawable d, int size) {
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == size;
    }

    /** Every text of a view tree. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }


    /** The server's answer to ayse.demir's own request, to read the state the app left there. */
    String api(String method, String path) throws Exception {
        String auth = call("POST", "auth", null, "{\"username\":\"ayse.demir\",\"password\":\"Celse.2026\"}");
        Matcher m = Pattern.compile("\"accessToken\"\\s*:\\s*\"([^\"]+)\"").matcher(auth);
        if (!m.find()) throw new AssertionError(auth);
        return call(method, path, m.group(1), null);
    }

    private String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
