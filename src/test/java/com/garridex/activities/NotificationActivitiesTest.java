/*
 * Covers notifications from the activity side after signing in. A push handled by the messaging
 * service posts one notification whose full-screen intent opens the detail screen, and that
 * screen's button opens the file with a documents tab and a parties tab. A launch intent with a
 * message id passes through the splash and main screens to the detail screen. The settings
 * screen's master and per-type switches must change what the server reports, which is read back
 * with direct authorized GET requests.
 */
package com.garridex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.garridex.extensions.NativeExtensionKt;
import com.garridex.extensions.NotificationMessageId;
import com.garridex.fcm.MyFirebaseMessagingService;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** J33/J35/J36 on the activity side: push → detail → file tabs (J28), and the master switch of the settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivitiesTest extends ActTest {

    @Test
    public void pushPostsOneNotificationThatOpensItsDetail() {
        signIn();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The first message has only data and the second also a notification payload; the
        // assertions below expect a single posted notification, for M9001.
        service.onMessageReceived(new RemoteMessage(Map.of("mesajId", "M9002"), null));
        service.onMessageReceived(new RemoteMessage(Map.of("mesajId", "M9001"),
                new RemoteMessage.Notification("Dosyanıza evrak eklendi", "Bilirkişi Raporu")));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("celse", n.getChannelId());
        // The saved intent is what the notification's pending intent launches; its parcelable
        // extra carries the message id.
        Intent open = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(new NotificationMessageId("M9001"), open.getParcelableExtra("notification"));

        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.notification_title);
        // The detail screen fills its title asynchronously, so the title is awaited instead of
        // read at once.
        await(() -> "Dosyanıza evrak eklendi".contentEquals(title.getText()));

        // Its button opens the file, in tabs for the documents and the parties.
        detail.findViewById(R.id.btn_details).performClick();
        // The button starts the file details screen with the file id taken from the message.
        Intent file = shadowOf(detail).getNextStartedActivity();
        assertEquals("D1001", file.getStringExtra("dosyaId"));
        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class, file).setup().get();
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Taraflar", String.valueOf(tabs.getTabAt(1).getText()));
        // The message carries no type code; the parties of its file are listed all the same.
        tabs.getTabAt(1).select();
        await(() -> {
            // Looked up on each poll, since the parties list may only exist once its tab is
            // selected; null counts as not yet shown.
            RecyclerView parties = details.findViewById(R.id.taraflar_rv);
            StringBuilder shown = new StringBuilder();
            if (parties != null) collect(parties, shown);
            return shown.indexOf("Zeynep Çelik") >= 0;
        });
    }

    @Test
    public void launchWithMesajIdRunsSplashMainDetail() throws Exception {
        signIn();
        // Drains activities started during sign-in so the launch below starts from an empty queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Intent push = new Intent().setClassName("com.garridex", SplashActivity.class.getName()).putExtra("mesajId", "M9001");
        // The activity reached at the end of the launch chain must be the detail screen.
        android.app.Activity end = host.AppLauncher.follow(host.AppLauncher.start(push));
        assertEquals(NotificationDetailActivity.class, end.getClass());
        TextView title = end.findViewById(R.id.notification_title);
        await(() -> "Dosyanıza evrak eklendi".contentEquals(title.getText()));
    }

    private String get(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            // Spaces are stripped so substring checks do not depend on how the server spaces its
            // JSON; a non-success status throws, and the IOException is rethrown unchecked.
            return new String(c.getInputStream().readAllBytes(), "UTF-8").replace(" ", "");
        } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
    }

    private boolean serverSaysOn(String token) {
        return get("mobile/bildirim/bildirimistiyor", token).contains("\"result\":true");
    }

    @Test
    public void masterSwitchRegistersAndDeletesThePushToken() throws Exception {
        signIn();
        NotificationSettingsActivity a = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        String token = a.sharedPreferences.getString(NativeExtensionKt.sharedPrefKeyAccessToken(), null);
        SwitchButton master = a.findViewById(R.id.switchButton);
        // Setup shows a dialog while it loads; once it closes the initial state is known, and that
        // state must be off.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(master.isChecked());

        // Turning the switch on must register with the server; the settings list getting an
        // adapter marks completion.
        master.setChecked(true);
        await(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertTrue(serverSaysOn(token));
        assertTrue(master.isChecked());

        // Turning it off must delete the registration; the sticky header hiding marks completion.
        master.setChecked(false);
        await(() -> a.findViewById(R.id.stickyHeader).getVisibility() == View.GONE);
        assertFalse(serverSaysOn(token));
        assertFalse(master.isChecked());
    }

    @Test
    public void perTypeSwitchChangesTheServerSetting() {
        signIn();
        NotificationSettingsActivity a = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        String token = a.sharedPreferences.getString(NativeExtensionKt.sharedPrefKeyAccessToken(), null);
        ((SwitchButton) a.findViewById(R.id.switchButton)).setChecked(true);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null);
        // seven court types and one the app has no label for, shown as "other"; all expanded
        assertEquals(8 + 13, list.getAdapter().getItemCount());
        // Position 0 is the group the app has no label for, shown with the generic other label.
        TextView group = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_text);
        assertEquals(a.getString(R.string.diger_bildirim), group.getText().toString());
        // Position 2 is a type row under that group, off at the start.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Sistem duyuruları", ((TextView) row.findViewById(R.id.panel_title)).getText().toString());
        SwitchButton type = row.findViewById(R.id.panel_switch);
        assertFalse(type.isChecked());

        type.setChecked(true);
        // Polls the server on each pass until type id 2 reports acikmi true; the expected text
        // relies on the server writing acikmi just before bildirimTurId.
        await(() -> get("mobile/bildirim/ayarlar", token).contains("\"acikmi\":true,\"bildirimTurId\":2,"));
        assertTrue(type.isChecked());
    }
}
