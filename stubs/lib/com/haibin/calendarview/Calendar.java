// Stand-in for com.haibin:calendarview (its Calendar day model), written from the app's calls only.
package com.haibin.calendarview;

import java.util.Objects;

/** One day of the month view, with an optional scheme (mark) text and colour. */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }

    /** A day of a real month. */
    public boolean isAvailable() { return year > 0 && month >= 1 && month <= 12 && day >= 1 && day <= 31; }

    /** Midnight of the day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** The key under which scheme maps hold this day. */
    @Override public String toString() { return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day); }

    @Override public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override public int hashCode() { return Objects.hash(year, month, day); }
}
