/*
 * Robolectric tests that inflate hearing rows from DurusmaAdapter, HearingAdapter and
 * LawyerProfileAdapter under a themed parent and bind them. They check that row and calendar
 * clicks reach the listener in click order. They check that the e-hearing button starts a view
 * intent for the row's token and that the details button hands the row to its callback. They also
 * check that a holder rebound to a series of rows keeps no text, colour or visibility from the row
 * before.
 */
package app.hearing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import binding.FileItemBinding;
import com.garridex.R;
import com.garridex.api.data.Durusma;
import com.garridex.data.AvukatProfileModel;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Hearing rows: what a tap on a row and on its buttons leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HearingRowsTest {

    /**
     * A real activity is built so that started intents can be read back from its shadow.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The app theme wraps the activity, so the row layouts inflate under AppTheme.
     */
    private final FrameLayout parent = new FrameLayout(new ContextThemeWrapper(activity, R.style.AppTheme));

    private static Durusma durusma(boolean join, String token) {
        return durusma("41", join, token, null);
    }

    /**
     * Every hearing has file number 2026/12 and time 2027-01-12 10:00:00.0. Only the file id, join
     * flag, join token and request status vary.
     */
    private static Durusma durusma(String dosyaId, boolean join, String token, String talepDurumu) {
        return new Durusma(dosyaId, "2026/12", "b1", "k1", "2027-01-12 10:00:00.0", "Ankara 3. Asliye Hukuk", 1,
                "Hukuk", "Duruşma", null, null, false, null, join, token, talepDurumu, false, false);
    }

    @Test
    public void calendarRowOpensTheHearingAndItsButtonAddsItToTheCalendar() {
        Durusma d = durusma(false, null);
        DurusmaAdapter adapter = new DurusmaAdapter(Collections.singletonList(d), null);
        List<String> calls = new ArrayList<>();
        adapter.setListener(new DurusmaAdapter.DurusmaActionListener() {
            @Override public void onDurusmaClick(Durusma durusma) { calls.add("open " + durusma.getDosyaNo()); }
            @Override public void onCalendarClick(Durusma durusma) { calls.add("calendar " + durusma.getDosyaNo()); }
        });
        DurusmaAdapter.DurusmaViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        // The title joins the file number with the time reformatted to day.month.year
        // hours:minutes.
        assertEquals("2026/12 12.01.2027 10:00", holder.getBinding().dosyaNoText.getText().toString());
        holder.getBinding().getRoot().performClick();
        holder.getBinding().calendarButton.performClick();
        // Each click reaches its own listener method once, in the order clicked.
        assertEquals(List.of("open 2026/12", "calendar 2026/12"), calls);
    }

    @Test
    public void hearingRowJoinsTheEHearingByItsTokenAndOpensItsFile() {
        List<Durusma> opened = new ArrayList<>();
        // After the list and the false flag, the details callback records its row, and the two
        // remaining callbacks are not checked.
        HearingAdapter adapter = new HearingAdapter(Collections.singletonList(durusma(true, "https://e.example/join/41")),
                false, d -> { opened.add(d); return Unit.INSTANCE; }, (d, m) -> Unit.INSTANCE, (d, m) -> Unit.INSTANCE);
        HearingAdapter.HearingViewHolder holder = (HearingAdapter.HearingViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        FileItemBinding binding = holder.getBinding();

        assertEquals("e-Duruşmaya Katıl", binding.buttonEDurusma.getText().toString());
        binding.buttonEDurusma.performClick();
        // The join button must start an ACTION_VIEW intent whose data is exactly the row's join
        // token.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://e.example/join/41", started.getDataString());
        binding.buttonDetails.performClick();
        assertEquals("41", opened.get(0).getDosyaId());
    }

    @Test
    public void aRecycledRowShowsNothingOfTheRowBefore() {
        List<Durusma> rows = Arrays.asList(durusma("41", false, null, "Talep reddedildi gerekçe"),
                durusma("42", false, null, "Talep onaylandı"), durusma("43", true, "https://e.example/join/43", null),
                durusma("", false, null, null));
        HearingAdapter adapter = new HearingAdapter(rows, false, d -> Unit.INSTANCE, (d, m) -> Unit.INSTANCE, (d, m) -> Unit.INSTANCE);
        // One holder is bound to four rows in turn, so any view state left over from a previous
        // row fails an assertion.
        HearingAdapter.HearingViewHolder holder = (HearingAdapter.HearingViewHolder) adapter.onCreateViewHolder(parent, 0);
        FileItemBinding binding = holder.getBinding();
        adapter.onBindViewHolder(holder, 0);
        // The rejected request is shown in red, so the next binding must restore the dark text
        // colour.
        assertEquals(Color.RED, binding.talepDurumuText.getCurrentTextColor());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Talep onaylandı", binding.talepDurumuText.getText().toString());
        assertEquals(activity.getColor(R.color.text_dark), binding.talepDurumuText.getCurrentTextColor());
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, binding.linearEDurusma.getVisibility());
        // The fourth row has an empty file id, and its secondary button is expected to be hidden.
        adapter.onBindViewHolder(holder, 3);
        assertEquals(View.GONE, binding.buttonSecondary.getVisibility());

        // The second line has a null value, and it must not keep the first line's text in its
        // body.
        LawyerProfileAdapter lines = new LawyerProfileAdapter(Arrays.asList(
                new AvukatProfileModel("Baro", "Ankara Barosu"), new AvukatProfileModel("Büro", null)));
        LawyerProfileAdapter.LawyerViewHolder line = lines.onCreateViewHolder(parent, 0);
        lines.onBindViewHolder(line, 0);
        lines.onBindViewHolder(line, 1);
        assertEquals("", line.getBinding().getBody().getText().toString());
    }
}
