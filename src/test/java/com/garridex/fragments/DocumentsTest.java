/*
 * Drives the file search form, the document tree with its text filter, opening a document and the
 * parties list, and checks each result against what the server returns. Each test signs in first.
 * A screen is then reached either by a navigation action or by adding a fragment over the main
 * screen with the arguments from file(). Conditions that depend on background loading are awaited,
 * while idle() drains the main looper after a click so the work the click posted has run.
 */
package com.garridex.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garridex.R;
import com.garridex.activities.FileListActivity;
import com.garridex.api.data.RequestFileList;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.documents.DocumentListFragment;
import app.documents.TaraflarFragment;

/** Issue 9: the search form, the document tree and its search, opening a document, the parties. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends FragmentsTest {

    /**
     * Arguments naming one file by dosyaNo, dosyaId and dosyaTurKod; the dosyaId D1001 is also
     * part of the server path that is read back when a document is opened.
     */
    private static Bundle file() {
        Bundle args = new Bundle();
        args.putString("dosyaNo", "2023/109");
        args.putString("dosyaId", "D1001");
        args.putInt("dosyaTurKod", 1);
        return args;
    }

    private static void choose(AutoCompleteTextView field, int position) {
        // The list behind a field loads in the background, so the wait requires an entry at the
        // wanted position before that entry is selected.
        await(() -> field.getAdapter() != null && field.getAdapter().getCount() > position);
        // Calls the item-click listener directly instead of tapping a dropdown row, passing no
        // parent or row view, then drains the looper so the listener's follow-up work runs.
        field.getOnItemClickListener().onItemClick(null, null, position, field.getAdapter().getItemId(position));
        idle();
    }

    @Test
    public void searchFormFillsListsAndFlagsMissingUnit() {
        signIn();
        open(R.id.action_homeFragment_to_searchFileFragment, null);
        choose(main.findViewById(R.id.search_yargi_turu), 1);
        AutoCompleteTextView units = main.findViewById(R.id.search_yargi_birimi);
        // Waiting for the unit list means the search below runs with units available but none
        // chosen, and that search must put an error on the unit field's layout.
        await(() -> units.getAdapter() != null && units.getAdapter().getCount() > 0);
        main.findViewById(R.id.search_button).performClick();
        assertEquals("Lütfen Yargi Birimi Seçiniz.", String.valueOf(((TextInputLayout) main.findViewById(R.id.search_yargi_birimi_layout)).getError()));
        choose(units, 0);
        AutoCompleteTextView courts = main.findViewById(R.id.search_mahkeme);
        // More than one entry means the court list holds its top entry plus at least one court.
        await(() -> courts.getAdapter() != null && courts.getAdapter().getCount() > 1);
        main.findViewById(R.id.search_button).performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), next.getComponent().getClassName());
        // A turned screen lists the same courts, with one "Tümü" on top.
        int count = courts.getAdapter().getCount();
        // Recreating the activity rebuilds the fragment's views, so the court field is looked up
        // again and its list is compared with the count taken before.
        main = mainController.recreate().get();
        AutoCompleteTextView turned = main.findViewById(R.id.search_mahkeme);
        await(() -> turned.getAdapter() != null);
        assertEquals(count, turned.getAdapter().getCount());
        assertEquals("Tümü", turned.getAdapter().getItem(0).toString());
    }

    @Test
    public void choicesClearedOnScreenAreNotSearchedWith() {
        signIn();
        open(R.id.action_homeFragment_to_searchFileFragment, null);
        AutoCompleteTextView units = main.findViewById(R.id.search_yargi_birimi);
        AutoCompleteTextView courts = main.findViewById(R.id.search_mahkeme);
        choose(main.findViewById(R.id.search_yargi_turu), 1);
        choose(units, 0);
        choose(courts, 1);
        // Another unit empties the court field: all courts of the new unit are searched.
        Object oldCourts = courts.getAdapter();
        choose(units, 1);
        // A new adapter object shows that the new unit's courts have loaded; waiting for it keeps
        // the search from running against the old list.
        await(() -> courts.getAdapter() != oldCourts);
        main.findViewById(R.id.search_button).performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The request handed to the file list keeps mahkeme empty, even though a court was chosen
        // before the unit changed.
        assertEquals("", ((RequestFileList) next.getParcelableExtra("requestFileList")).getMahkeme());
        // Another court type empties the unit field: the search asks for a unit again.
        Object oldUnits = units.getAdapter();
        choose(main.findViewById(R.id.search_yargi_turu), 0);
        await(() -> units.getAdapter() != oldUnits);
        main.findViewById(R.id.search_button).performClick();
        idle();
        assertEquals("Lütfen Yargi Birimi Seçiniz.", String.valueOf(((TextInputLayout) main.findViewById(R.id.search_yargi_birimi_layout)).getError()));
        // The earlier intent was consumed after the first search, so null here shows that the
        // second search started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void documentTreeAndSearch() {
        signIn();
        DocumentListFragment early = new DocumentListFragment();
        early.setArguments(file());
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        // A search typed before the file has arrived (the main looper hasn't run yet) changes nothing.
        EditText query = (EditText) ((ViewGroup) early.requireView().findViewById(R.id.floating_search_view)).getChildAt(0);
        // Typing and then clearing the filter before the tree exists must leave the tree to load
        // unfiltered, as the two roots awaited below show.
        query.setText("Ara Karar");
        query.setText("");
        RecyclerView tree = early.requireView().findViewById(R.id.recyclerView);
        await(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 2);
        tree.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Clicking the second root adds its five children, so the count grows from 2 to 7.
        assertEquals(2 + 5, tree.getAdapter().getItemCount());
        query.setText("Ara Karar");
        idle();
        // With the filter typed only one row is left, and expanding that row must show the
        // matching child.
        assertEquals(1, tree.getAdapter().getItemCount());
        tree.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(texts(tree).contains("Tensip ve Ara Kararlar"));
    }

    @Test
    public void openingDocumentWritesFileAndSendsViewIntent() throws Exception {
        signIn();
        DocumentListFragment docs = show(new DocumentListFragment(), file());
        RecyclerView tree = docs.requireView().findViewById(R.id.recyclerView);
        await(() -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 2);
        tree.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The first click expanded root 0, so position 1 is its first child, and that child's
        // download button starts saving the document.
        tree.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_button).performClick();
        File dir = new File(main.getCacheDir(), "files");
        await(() -> dir.listFiles() != null && dir.listFiles().length == 1);
        File saved = dir.listFiles()[0];
        // The saved file's name begins with the document's id followed by an underscore; the id is
        // cut out to ask the server for the same document.
        String evrakId = saved.getName().substring(0, saved.getName().indexOf('_'));
        Matcher content = Pattern.compile("\"content\"\\s*:\\s*\"([^\"]+)\"").matcher(api("GET", "mobile/ortak/evrakV2/" + evrakId + "/D1001"));
        assertTrue(content.find());
        assertArrayEquals(Base64.decode(content.group(1).replace("\\u003d", "=").replace("\\n", ""), Base64.DEFAULT), Files.readAllBytes(saved.toPath()));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started activity wraps the view intent in EXTRA_INTENT, as a chooser intent does;
        // the view intent's data must be a content URI of the app's provider authority.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.garridex.provider", view.getData().getAuthority());
    }

    @Test
    public void partiesListShowsServerParties() {
        signIn();
        TaraflarFragment parties = show(new TaraflarFragment(), file());
        RecyclerView list = parties.requireView().findViewById(R.id.taraflar_rv);
        // Once the list holds two rows, both names sent by the server must show among the list's
        // texts.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        await(() -> texts(list).contains("Zeynep Çelik") && texts(list).contains("Derya Kara"));
    }
}
