// Stand-in for the com.haibin.calendarview library, which no registry serves: one day of the
// calendar with its optional mark (scheme).
package com.haibin.calendarview;

import java.util.Locale;

/**
 * A date (month 1-12) plus an optional scheme text and colour. Equal when the dates are equal.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public Calendar() {
    }

    static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Package-private here, while the library's getScheme and getSchemeColor are public and can be
     * read by month views in other packages.
     */
    String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** The date as the number yyyyMMdd, which orders like the dates. */
    int toKey() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Calendar && ((Calendar) other).toKey() == toKey();
    }

    @Override
    public int hashCode() {
        return toKey();
    }

    /**
     * The date as yyyyMMdd, zero-padded; the key of {@link CalendarView#setSchemeDate}.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
