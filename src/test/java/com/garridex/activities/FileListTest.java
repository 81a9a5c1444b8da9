/*
 * Checks the paged file search screen against the local server. The list first loads 20 rows and
 * grows by a page each time its last row is scrolled into view, until all 42 matches show. They
 * must show in the same order the server returns them in one 100-row request. A row's detail
 * button opens the details screen with that file's number, id and type code, then the row is
 * marked viewed and drawn white. A year with no matches must leave the list empty and show the
 * not-found text.
 */
package com.garridex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hearing.FileListAdapter;
import com.garridex.R;
import com.garridex.api.data.Dosya;
import com.garridex.api.data.RequestFileList;
import com.garridex.extensions.NativeExtensionKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** J27: the search results page through the server's files; a row opens its details and is marked viewed. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest extends ActTest {

    /** FileListActivity as SearchFileFragment's navigation starts it (open "Asliye Hukuk" files, 20 a page). */
    private static FileListActivity open(String year) {
        // The empty year here matches the empty dosyaYil that serverIds sends, so both queries ask
        // for the same files.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class)
                .putExtra("requestFileList", new RequestFileList("ASLIYE_HUKUK", "1", false, "", year, "", 1, 20));
        return Robolectric.buildActivity(FileListActivity.class, i).setup().get();
    }

    /** The ids the server lists for the same criteria in one large page. */
    private List<String> serverIds(String token) throws Exception {
        // Queries the same endpoint the screen pages through, with the same criteria but pageSize
        // 100, so the full match list comes back in one reply; the Bearer token must be the one
        // the app stored at sign-in.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mobile/avukat/dosya").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"birimTuru2\":\"ASLIYE_HUKUK\",\"birimTuru3\":\"1\",\"dosyaKapaliMi\":false,"
                + "\"dosyaSira\":\"\",\"dosyaYil\":\"\",\"mahkeme\":\"\",\"pageCount\":1,\"pageSize\":100}").getBytes("UTF-8"));
        List<String> ids = new ArrayList<>();
        // Collects the dosyaId of each dosyaList entry in server order.
        for (JsonElement e : JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("dosyaList")) ids.add(e.getAsJsonObject().get("dosyaId").getAsString());
        return ids;
    }

    @Test
    public void resultsPageInAsScrolledAndARowOpensItsDetails() throws Exception {
        signIn();
        FileListActivity a = open("");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 20);
        // Two scrolls to the last row load pages 2 and 3; with 42 matches they add 20 and then 2,
        // so the count goes 20, 40, 42.
        for (int page = 2; page <= 3; page++) {
            // Declared inside the loop so the lambda below captures a value that is final for that
            // pass.
            int before = list.getAdapter().getItemCount();
            list.scrollToPosition(before - 1);
            await(() -> list.getAdapter().getItemCount() > before);
        }
        List<String> shown = new ArrayList<>();
        // The adapter's snapshot holds the loaded items in display order.
        for (Dosya d : ((FileListAdapter) list.getAdapter()).snapshot().getItems()) shown.add(d.getDosyaId());
        String token = a.sharedPreferences.getString(NativeExtensionKt.sharedPrefKeyAccessToken(), null);
        assertEquals(42, shown.size());
        assertEquals(serverIds(token), shown);

        // Rows far down were recycled, so the list scrolls back and waits until position 1 has a
        // view holder again.
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 rather than 0 lets the last assertion show that marking one row viewed leaves
        // its neighbour unmarked.
        Dosya first = ((FileListAdapter) list.getAdapter()).snapshot().getItems().get(1);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.detailButton).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(FileDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.getDosyaNo(), details.getStringExtra("dosyaNo"));
        assertEquals(first.getDosyaId(), details.getStringExtra("dosyaId"));
        // The -1 default makes a missing extra fail unless the type code is itself -1.
        assertEquals(first.getDosyaTurKod(), details.getIntExtra("dosyaTurKod", -1));
        // Waits until the item is flagged viewed in the adapter's data and its rebound row has an
        // opaque white ColorDrawable background.
        await(() -> first.getDetailViewed() && list.findViewHolderForAdapterPosition(1) != null
                && ((ColorDrawable) list.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor() == 0xFFFFFFFF);
        assertFalse(((FileListAdapter) list.getAdapter()).snapshot().getItems().get(0).getDetailViewed());
    }

    @Test
    public void criteriaWithoutMatchShowTheEmptyText() {
        signIn();
        // The server has no files for 1999, so the first page comes back empty.
        FileListActivity a = open("1999");
        TextView error = a.findViewById(R.id.textError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Aradığınız kriterlerde dosya bulunamadı.", error.getText().toString());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
