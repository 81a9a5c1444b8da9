/*
 * Runs date-range queries for hearings and auctions, follows one unit's hearings for a chosen day,
 * checks the calendar's marked days and adds a hearing to the device calendar twice. query() fills
 * in the query screen and presses its button. nextStarted() then takes the intent of the result
 * screen. Where rows must be inspected, laidOut() starts that screen for real, and
 * closeListScreen() tears it down after the test. The calendar tests reach a month with
 * openCalendarAt() and read the marks straight from the backgrounds of the month grid's cells.
 */
package com.garridex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.WhichButton;
import com.garridex.R;
import com.garridex.activities.DurusmaListActivity;
import com.garridex.activities.IhaleListActivity;
import com.garridex.utilities.SorgulamaType;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.DeviceCalendarProvider;

import java.util.ArrayList;
import java.util.List;

/** Issue 8: date-range queries, unit follow, the calendar's marks and adding hearings to the device calendar. */
@RunWith(RobolectricTestRunner.class)
public class HearingsCalendarTest extends FragmentsTest {

    /**
     * The query screen is reached by a navigation action given as a raw resource id, with a title
     * and the query type as arguments; the date option is chosen before the two dates are picked.
     */
    private void query(SorgulamaType type, int[] start, int[] end) {
        Bundle args = new Bundle();
        args.putString("title", "Sorgu");
        args.putSerializable("sorgulamaType", type);
        open(2131361871, args);
        main.findViewById(R.id.radioButtonDate).performClick();
        pick(R.id.linearStartDate, start);
        pick(R.id.linearEndDate, end);
        main.findViewById(R.id.btnSorgula).performClick();
    }

    private void pick(int panel, int[] ymd) {
        main.findViewById(panel).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so a month of 12 is passed as 11.
        shadowOf(d).getOnDateSetListenerCallback().onDateSet(d.getDatePicker(), ymd[0], ymd[1] - 1, ymd[2]);
    }

    private static Intent nextStarted(Class<?> type) {
        // An activity start can be recorded only after background work, so the wait ends once one
        // is queued; getNextStartedActivity then removes it from the queue.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Kept so that the list activity started by laidOut() is paused, stopped and destroyed after
     * the test.
     */
    private ActivityController<? extends Activity> listScreen;

    /** Starts the list screen that a query opened and lays out its rows. */
    private RecyclerView laidOut(Class<? extends Activity> type, Intent intent) {
        listScreen = Robolectric.buildActivity(type, intent).setup();
        RecyclerView list = listScreen.get().findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layOut(list);
        return list;
    }

    @After
    public void closeListScreen() {
        if (listScreen != null) listScreen.pause().stop().destroy();
    }

    @Test
    public void hearingQueryRangeAnd31DaysRefused() throws Exception {
        signIn();
        query(SorgulamaType.DurusmaSorgulama, new int[]{2026, 12, 16}, new int[]{2026, 12, 23});
        Intent list = nextStarted(DurusmaListActivity.class);
        // Splitting on the key gives one more piece than there are hearings, e.g. two "tarihSaat"
        // keys give three pieces, so subtracting one counts the hearings the server holds for the
        // range.
        int served = api("GET", "mobile/avukat/durusmalarim/16.12.2026/23.12.2026").split("\"tarihSaat\"").length - 1;
        assertTrue(served > 0);
        assertEquals(served, list.getParcelableArrayExtra("durusmalarim").length);
        assertEquals("16.12.2026", list.getStringExtra("startDate"));
        // Popping back leaves the query screen before query() opens it again.
        nav().popBackStack();
        // 1 December 2026 to 2 January 2027 spans 32 days, beyond the limit, so a dialog shows the
        // refusal instead of a list.
        query(SorgulamaType.DurusmaSorgulama, new int[]{2026, 12, 1}, new int[]{2027, 1, 2});
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("maksimum 30 gün"));
    }

    @Test
    public void auctionQueryFor7Days() {
        signIn();
        query(SorgulamaType.IhaleSorgulama, new int[]{2027, 1, 11}, new int[]{2027, 1, 18});
        String row = texts(laidOut(IhaleListActivity.class, nextStarted(IhaleListActivity.class)).getChildAt(0));
        // The first laid-out row must show each of these texts, including the " - " separator; the
        // row's text is given as the failure message.
        for (String shown : new String[]{"2025/4411 Tal.", "e-Satış Portalı", "Taşınmaz - Konut", " - "}) {
            assertTrue(row, row.contains(shown));
        }
    }

    @Test
    public void unitFollow() {
        signIn();
        open(R.id.action_homeFragment_to_durusmaTakipFragment, null);
        AutoCompleteTextView units = main.findViewById(R.id.branch_type);
        // Today's units, or the dialog saying there are none, come first.
        await(() -> units.getAdapter() != null || ShadowDialog.getLatestDialog() != null);
        // The current adapter is kept so that a reload for the picked date can be told apart from
        // it by identity.
        Object today = units.getAdapter();
        pick(R.id.searched_date, new int[]{2027, 1, 12});
        await(() -> units.getAdapter() != today && units.getAdapter().getCount() > 0);
        units.getOnItemClickListener().onItemClick(null, null, 0, 0);
        main.findViewById(R.id.search).performClick();
        Intent list = nextStarted(DurusmaListActivity.class);
        assertEquals(SorgulamaType.DurusmaTakipSorgulama, list.getSerializableExtra("sorgulamaType"));
        assertTrue(list.getParcelableArrayExtra("durusmalarim").length > 0);
        // Rows of a unit's list offer no excuse request.
        View row = laidOut(DurusmaListActivity.class, list).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.buttonMazaret).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.linearMazeret).getVisibility());
    }

    /**
     * Counts the month grid's cells whose background is a ColorDrawable, which is how these tests
     * tell a marked day from an unmarked one.
     */
    private static int marks(CalendarView calendar) {
        int n = 0;
        ViewGroup grid = (ViewGroup) calendar.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getBackground() instanceof ColorDrawable) n++;
        }
        return n;
    }

    /**
     * Maps a day of the month to the grid child at index day - 1, so day 17 is child 16.
     */
    private static View day(CalendarView calendar, int day) {
        return ((ViewGroup) calendar.getChildAt(0)).getChildAt(day - 1);
    }

    /** Pages the calendar with its arrows to the given month. */
    private CalendarView openCalendarAt(int year, int month) {
        open(R.id.action_homeFragment_to_calendarFragment, null);
        CalendarView calendar = main.findViewById(R.id.calendar_view);
        // The distance is counted in months, e.g. from month 12 of 2026 to month 1 of 2027 it is
        // 24325 - 24324 = 1.
        int delta = year * 12 + month - (calendar.getSelectedCalendar().getYear() * 12 + calendar.getSelectedCalendar().getMonth());
        // The loop runs |delta|+1 rounds. Each round waits before clicking an arrow, and the last
        // round only waits, so the target month's answer also arrives.
        for (int i = 0; i <= Math.abs(delta); i++) {
            // Each month's hearings arrive before the next page, so an older answer can't land last.
            long quiet = System.currentTimeMillis() + 700;
            await(() -> System.currentTimeMillis() > quiet);
            if (i < Math.abs(delta)) main.findViewById(delta > 0 ? R.id.calendar_next : R.id.calendar_previous).performClick();
        }
        return calendar;
    }

    @Test
    public void calendarMarksMonthAndNext() {
        signIn();
        CalendarView calendar = openCalendarAt(2026, 12);
        // December 2026 must show three marks, with the 17th among them, once its hearings arrive.
        await(() -> marks(calendar) == 3);
        assertTrue(day(calendar, 17).getBackground() instanceof ColorDrawable);
        main.findViewById(R.id.calendar_next).performClick();
        await(() -> marks(calendar) == 3);
        // The next month also shows three marks, and the mark on the 12th has this exact color.
        assertEquals(-12526811, ((ColorDrawable) day(calendar, 12).getBackground()).getColor());
    }

    /** The device calendar, keeping each cursor it hands out so that a test can see them closed. */
    public static class KeptCursors extends DeviceCalendarProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test share one list;
         * the list is cleared at the start of the test that reads it.
         */
        static final List<Cursor> handedOut = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor c = super.query(uri, projection, selection, selectionArgs, sortOrder);
            handedOut.add(c);
            return c;
        }
    }

    @Test
    public void addToCalendarInsertsOnceThenFindsDuplicate() {
        KeptCursors.handedOut.clear();
        // Registers the cursor-keeping subclass under the device calendar's authority, so the
        // app's calendar queries pass through it.
        Robolectric.setupContentProvider(KeptCursors.class, DeviceCalendarProvider.AUTHORITY);
        // A calendar account whose calendar has no events yet.
        RuntimeEnvironment.getApplication().getContentResolver().delete(CalendarContract.Events.CONTENT_URI, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        signIn();
        CalendarView calendar = openCalendarAt(2027, 1);
        await(() -> day(calendar, 12).getBackground() instanceof ColorDrawable);
        day(calendar, 12).performClick();
        RecyclerView list = main.findViewById(R.id.calendar_list);
        // The hearings of 12 January 2027 fill four rows, and the first row must be bound before
        // its button is clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        // The same hearing is added twice: each round clicks its calendar button, confirms the
        // dialog and waits for the next dialog to appear.
        for (int round = 0; round < 2; round++) {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calendarButton).performClick();
            idle();
            press(latestDialog(), WhichButton.POSITIVE);
            // latestDialog() throws when no MaterialDialog is showing, so the throw is read as
            // "not yet".
            await(() -> { try { return latestDialog() != null; } catch (AssertionError e) { return false; } });
        }
        String text = texts(latestDialog().getWindow().getDecorView());
        assertTrue(text, text.contains(main.getString(R.string.event_is_exist)));
        assertTrue(KeptCursors.handedOut.size() > 3);
        // More than three cursors were handed out, and every one of them must be closed by now.
        for (Cursor c : KeptCursors.handedOut) assertTrue(c.isClosed());
        try (Cursor c = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, "calendar_id=1", null, null)) {
            // Calendar 1 holds only one event, so the second round added nothing.
            assertEquals(1, c.getCount());
        }
    }
}
