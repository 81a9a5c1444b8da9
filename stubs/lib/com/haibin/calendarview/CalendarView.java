// Stand-in for com.haibin:calendarview (CalendarView): a month grid of day cells, written from the app's calls only.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Shows one month; marked days take their scheme colour, a tap selects a day. */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range. The library calls it when a day
         * outside the set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final GridLayout grid;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        // Day 1 always sits in the first column, and only the month's own days are shown. The
        // library's month view lines days up under their weekdays and also shows days of the
        // neighbouring months.
        grid.setColumnCount(7);
        addView(grid);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        render();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private void render() {
        grid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            Calendar cell = day(selected.getYear(), selected.getMonth(), d);
            Calendar scheme = schemes.get(cell.toString());
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(String.valueOf(d));
            view.setTag(scheme != null ? scheme : cell);
            if (scheme != null) view.setBackgroundColor(scheme.getSchemeColor());
            if (cell.equals(selected)) view.setTextColor(Color.RED);
            view.setOnClickListener(v -> {
                selected = (Calendar) v.getTag();
                render();
                if (selectListener != null) selectListener.onCalendarSelect(selected, true);
            });
            grid.addView(view);
        }
    }

    private void moveTo(Calendar target) {
        boolean monthChanged = target.getMonth() != selected.getMonth() || target.getYear() != selected.getYear();
        boolean yearChanged = target.getYear() != selected.getYear();
        selected = target;
        render();
        if (yearChanged && yearListener != null) yearListener.onYearChange(target.getYear());
        if (monthChanged && monthListener != null) monthListener.onMonthChange(target.getYear(), target.getMonth());
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    private void moveMonths(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        moveTo(day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }

    public void setOnYearChangeListener(OnYearChangeListener listener) { yearListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthListener = listener; }

    public Calendar getSelectedCalendar() { return selected; }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurYear() { return today.getYear(); }

    public void scrollToNext() { moveMonths(1); }

    public void scrollToPre() { moveMonths(-1); }

    public void scrollToCurrent() { moveTo(today); }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        render();
    }

    public void clearSchemeDate() {
        schemes.clear();
        render();
    }
}
