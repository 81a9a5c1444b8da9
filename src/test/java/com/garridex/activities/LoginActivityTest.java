/*
 * Exercises the sign-in screen against the local server. Good credentials open the main screen and
 * store an access token, while bad ones show the server's message and store nothing. A code from
 * the web sign-in redirect is exchanged for tokens even after the screen is recreated. The
 * e-signature path starts an external signer with the server's initialize and finalize URLs and a
 * transaction id the server accepts. A ten-digit identity number is refused with a toast, and the
 * address option shows an information dialog.
 */
package com.garridex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.garridex.R;
import com.garridex.extensions.NativeExtensionKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3-J6: the sign-in screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ActTest {

    /**
     * A null intent lets Robolectric build the activity with its default launch intent.
     */
    private LoginActivity login(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private String accessToken(LoginActivity a) {
        // Reads the same encrypted preferences the app writes; null means no token was stored.
        return a.sharedPreferences.getString(NativeExtensionKt.sharedPrefKeyAccessToken(), null);
    }

    @Test
    public void goodCredentialsOpenMainAndStoreTokens() {
        LoginActivity a = login(null);
        assertEquals(MainActivity.class.getName(), signIn(a, "ayse.demir", "Celse.2026").getComponent().getClassName());
        assertNotNull(accessToken(a));
    }

    @Test
    public void badCredentialsShowTheServersMessage() {
        LoginActivity a = login(null);
        typeAndSignIn(a, "ayse.demir", "yanlis");
        // Waits for a MaterialDialog specifically, so an earlier dialog of another type does not
        // end the wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(latestDialogText().contains("Kullanıcı adı veya şifre hatalı."));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(accessToken(a));
    }

    @Test
    public void eDevletCodeFromTheRedirectSignsIn() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("e_devlet", true)).setup();
        ShadowActivity.IntentForResult forResult = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(EdevletActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // Empties the plain started-activity queue too, so the later peek only sees what the
        // result triggers.
        shadowOf(screen.get()).getNextStartedActivity();
        // A turned screen waits for the e-Devlet screen already open.
        LoginActivity a = screen.recreate().get();
        // The recreated screen must not start a second web sign-in.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        EdevletActivity e = Robolectric.buildActivity(EdevletActivity.class, forResult.intent).setup().get();
        WebView web = e.findViewById(2131362644);
        // Calling the client's page-finished callback with a redirect URL carrying code and state
        // parameters must make the web screen finish with RESULT_OK.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://mobilws.uyap.gov.tr/portaldmz/avukat.html?code=EDV-AYSE-01&state=1179");
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());

        // The result is delivered to the recreated screen, which must exchange the code and
        // navigate to the main screen.
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(accessToken(a));
    }

    private MaterialDialog tcDialog(LoginActivity a, String tc) {
        // The signer button opens a dialog for the identity number, which is typed in and
        // confirmed with the positive button.
        a.findViewById(R.id.login_signer).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(d).setText(tc);
        DialogActionExtKt.getActionButton(d, WhichButton.POSITIVE).performClick();
        return d;
    }

    @Test
    public void eImzaStartsTheSignerWithTheServersTransaction() throws Exception {
        LoginActivity a = login(null);
        // An 11-digit number passes the length check, so the app obtains a transaction from the
        // server and starts the signer.
        tcDialog(a, "12345678950");
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent signer = shadowOf(a).getNextStartedActivity();
        assertEquals("tr.gov.garridex.arksigner.android.activities.InitialActivity", signer.getComponent().getClassName());
        // Both URLs are built from the native base URL and the server's auth paths.
        assertEquals(NativeExtensionKt.getBaseUrl() + "/auth/initialize", signer.getStringExtra("initializeUrl"));
        assertEquals(NativeExtensionKt.getBaseUrl() + "/auth/finalize", signer.getStringExtra("finalizeUrl"));
        // The server knows the transaction: its signer step answers for this UUID.
        String uuid = signer.getStringExtra("transactionUUID");
        // setDoOutput(true) makes HttpURLConnection send a POST; posting the UUID back to
        // initialize and finding imzalanacakVeri in the reply shows the server created that
        // transaction.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "auth/initialize").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"transactionUuid\":\"" + uuid + "\"}").getBytes("UTF-8"));
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("imzalanacakVeri"));
    }

    @Test
    public void eImzaRefusesTenDigits() {
        LoginActivity a = login(null);
        tcDialog(a, "1234567890");
        // The toast goes through the main looper, so the looper is idled before reading it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Lütfen 11 haneli T.C. kimlik numaranızı giriniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Nothing is left over the login screen: neither the number's dialog nor the install's loading popup.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void continueWithAddressShowsTheInformationDialog() {
        LoginActivity a = login(null);
        a.findViewById(R.id.login_address).performClick();
        // The dialog is checked at once with no await, so it must show without any server round
        // trip.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(latestDialogText().contains(a.getString(2131951922)));
    }
}
