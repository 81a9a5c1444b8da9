/*
 * Tests the hearing list screen for a single day: it signs in, opens DurusmaListActivity with the
 * extras the hearing query passes, and waits for a loaded adapter. Requesting an excuse or an
 * e-hearing goes through input dialogs, after which the screen loads a new adapter. row() tells
 * reloads apart by waiting for an adapter object different from the one held before the action.
 * Also checks that a past hearing shows its result text and that the refresh menu item reloads the
 * list.
 */
package com.garridex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.garridex.R;
import com.garridex.api.data.Durusma;
import com.garridex.utilities.SorgulamaType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J20–J22: the hearing list of 27.01.2027 (one row, K7018), its excuse and e-hearing requests, and its refresh item. */
@RunWith(RobolectricTestRunner.class)
public class HearingRequestsTest extends ActTest {
    /**
     * Kept so close() can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<DurusmaListActivity> c;
    private DurusmaListActivity a;
    private RecyclerView list;

    /** Opens one day's list with the navigation arguments the hearing query gives; its timer loads the rows. */
    private View open(String day) {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DurusmaListActivity.class)
                .putExtra("durusmalarim", new Durusma[0]).putExtra("selectedDate", (String) null)
                .putExtra("birimId", (String) null).putExtra("startDate", day)
                .putExtra("endDate", day).putExtra("sorgulamaType", SorgulamaType.DurusmaSorgulama);
        // Assigning c inside the expression keeps the controller for close() while a gets the
        // activity.
        a = (c = Robolectric.buildActivity(DurusmaListActivity.class, i).setup()).get();
        list = a.findViewById(R.id.list);
        // Passing null as the previous adapter makes row accept the first adapter that has any
        // items.
        return row(null);
    }

    /** Closing the screen stops its minute timer, which would otherwise outlive the test. */
    @After
    public void close() {
        // c stays null when a test fails before open, so there is nothing to close then.
        if (c != null) c.pause().stop().destroy();
    }

    /** The first row of a list loaded after {@code old}. */
    private View row(RecyclerView.Adapter<?> old) {
        // Comparing adapter identity, not item counts, detects a reload even though the list still
        // holds one row.
        await(() -> list.getAdapter() != null && list.getAdapter() != old && list.getAdapter().getItemCount() > 0);
        // Children exist only after a layout pass, so getChildAt(0) would return null without it.
        layOut(list);
        return list.getChildAt(0);
    }

    private static MaterialDialog send(String text) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Returns the dialog so a caller can tell it apart from any dialog that opens after it.
        DialogInputExtKt.getInputField(d).setText(text);
        DialogActionExtKt.getActionButton(d, WhichButton.POSITIVE).performClick();
        return d;
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void excuseChangesTheReloadedRow() {
        View row = open("27.01.2027");
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttonMazaret).getVisibility());
        RecyclerView.Adapter<?> before = list.getAdapter();
        row.findViewById(R.id.buttonMazaret).performClick();
        // After the excuse is sent the screen replaces its adapter; the reloaded row hides the
        // button and shows the request with the server's time and the entered text.
        send("Aynı saatte başka duruşma");
        row = row(before);
        assertEquals(View.GONE, row.findViewById(R.id.buttonMazaret).getVisibility());
        assertEquals("Mazeret talebiniz iletilmiştir (12.01.2027 10:00): Aynı saatte başka duruşma", text(row, R.id.mazeretDurumuText));
    }

    @Test
    public void eHearingRequestChangesTheReloadedRow() {
        View row = open("27.01.2027");
        assertEquals("e-Duruşma Talep Et", text(row, R.id.buttonEDurusma));
        RecyclerView.Adapter<?> before = list.getAdapter();
        row.findViewById(R.id.buttonEDurusma).performClick();
        // Sending the reason opens a second dialog whose checkbox is ticked before its positive
        // button is pressed.
        MaterialDialog input = send("Şehir dışındayım");
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotSame(input, notice);
        DialogCheckboxExtKt.getCheckBoxPrompt(notice).setChecked(true);
        DialogActionExtKt.getActionButton(notice, WhichButton.POSITIVE).performClick();
        // The reloaded row hides the request button and shows the pending status.
        row = row(before);
        assertEquals(View.GONE, row.findViewById(R.id.buttonEDurusma).getVisibility());
        assertEquals("Onay bekliyor", text(row, R.id.talepDurumuText));
    }

    @Test
    public void aHearingsResultShowsOnItsRow() {
        // A past hearing date whose row carries a result description; isShown also requires every
        // ancestor to be visible.
        View row = open("12.03.2026");
        assertTrue(row.findViewById(R.id.islemSonucuAciklamaText).isShown());
        assertEquals("Günü Verildi", text(row, R.id.islemSonucuAciklamaText));
    }

    @Test
    public void refreshItemReloadsTheList() {
        open("27.01.2027");
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Clicking the menu item must yield a new adapter whose first row shows the same file
        // number.
        shadowOf(a).clickMenuItem(R.id.refreshDurusmas);
        assertEquals("2025/171", text(row(before), R.id.dosyaNoText));
    }
}
