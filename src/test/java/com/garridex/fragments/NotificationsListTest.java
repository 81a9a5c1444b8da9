/*
 * Checks the notifications screen against the server: scrolling to the end keeps loading until the
 * list holds 14 items, including after the settings question is accepted; tapping the first row
 * starts NotificationDetailActivity and sets the row's read flag; and swiping rows left and right
 * changes read flags. Every test first calls openList, which signs in, opens the fragment from the
 * home screen and waits for the first rows. readOnServer reads a flag straight from the API's
 * first page, so the checks do not depend on what the list displays.
 */
package com.garridex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.garridex.activities.NotificationDetailActivity;
import com.garridex.activities.NotificationSettingsActivity;
import com.garridex.utilities.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 10: the notification list page by page, opening one, swiping each way. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest extends FragmentsTest {

    /**
     * Set by openList, so each test has to call it before touching these fields.
     */
    private NotificationsFragment fragment;
    private RecyclerView list;

    /** Opens the list from the home screen; answers the home screen's first-run question, still showing. */
    private MaterialDialog openList() {
        signIn();
        // Taken before the fragment opens, so a test can later wait for a dialog other than this
        // one.
        MaterialDialog firstRun = latestDialog();
        fragment = open(R.id.action_homeFragment_to_notificationsFragment, null);
        list = main.findViewById(R.id.notifications_list);
        // Rows are only read by position after this returns, because the adapter may be attached
        // before the first page arrives.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return firstRun;
    }

    /** The server's read flag of one notification, from the user's first page. */
    private boolean readOnServer(String bildirimId) throws Exception {
        String page = api("GET", "mobile/bildirim/bildirimlerim/null");
        // If the id is not on the page, indexOf gives -1 and substring throws, which fails the
        // test.
        String row = page.substring(page.indexOf(bildirimId));
        // Cutting at the first '}' keeps the search inside this notification's object, and
        // dropping spaces lets both "okundumu": true and "okundumu":true match.
        return row.substring(0, row.indexOf('}')).replace(" ", "").contains("\"okundumu\":true");
    }

    @Test
    public void listPagesThroughServerNotifications() {
        openList();
        await(() -> {
            // Each poll scrolls to the current last row so the next page loads, until the count
            // reaches 14.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14;
        });
    }

    @Test
    public void listGoesOnPagingAfterTheSettingsQuestionsOpen() {
        Constants.setRootNotificationSettings(true);
        MaterialDialog firstRun = openList();
        // The server says notifications are off, so the list asks once whether to open the settings.
        await(() -> latestDialog() != firstRun);
        press(latestDialog(), WhichButton.POSITIVE);
        // getNextStartedActivity removes the intent from the queue, unlike
        // peekNextStartedActivity.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), settings.getComponent().getClassName());
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14;
        });
    }

    @Test
    public void openingOneMarksItReadAndShowsDetail() throws Exception {
        openList();
        // Checked before the click, so the later assert shows that the click changed the flag.
        assertTrue(!readOnServer("B9501"));
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("bildirim"));
        // Checked without await, so the read call must be finished by the time the detail activity
        // has started.
        assertTrue(readOnServer("B9501"));
    }

    @Test
    public void swipeEachWayChangesServerState() throws Exception {
        openList();
        // Both row 0 and row 3 are swiped, so the wait is for the later one to be bound.
        await(() -> list.findViewHolderForAdapterPosition(3) != null);
        // onSwiped is called directly, so no touch gesture is simulated.
        NotificationSwipeCallback swipe = new NotificationSwipeCallback(fragment, main);
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // readOnServer throws a checked Exception, which the lambda may not throw, so it is
        // wrapped.
        await(() -> { try { return readOnServer("B9501"); } catch (Exception e) { throw new RuntimeException(e); } });
        swipe.onSwiped(list.findViewHolderForAdapterPosition(3), ItemTouchHelper.RIGHT);
        await(() -> { try { return !readOnServer("B9504"); } catch (Exception e) { throw new RuntimeException(e); } });
    }
}
