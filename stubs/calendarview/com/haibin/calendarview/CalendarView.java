// Stand-in for the com.haibin.calendarview library, which no registry serves: a calendar that
// shows one month at a time, drawn by the MonthView subclass named in the layout.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * One month of days within a date range, with an optional selected day and marked (scheme) days.
 * The month view class comes from the layout attribute {@code month_view}; without it nothing is
 * drawn.
 */
public class CalendarView extends FrameLayout {

    private static final String MONTH_VIEW_ATTRIBUTE = "month_view";

    private final Map<String, Calendar> schemes = new HashMap<>();
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private MonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        String monthViewClass = readAttribute(attrs, MONTH_VIEW_ATTRIBUTE);
        if (monthViewClass != null) {
            try {
                installMonthView(Class.forName(monthViewClass, true, context.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("Unknown month_view class " + monthViewClass, e);
            }
        }
    }

    private static String readAttribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Draws the months with a new instance of {@code monthViewClass}, a MonthView subclass with a
     * public (Context) constructor.
     */
    private void installMonthView(Class<?> monthViewClass) {
        MonthView view;
        try {
            view = (MonthView) monthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Cannot create month view " + monthViewClass.getName(), e);
        }
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        view.attach(this);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Limits the selectable days and the months shown to this range. A day past the month's end
     * (e.g. 32) simply lets the range reach the month's last day.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        int min = Calendar.of(minYear, minMonth, minDay).toKey();
        int max = Calendar.of(maxYear, maxMonth, maxDay).toKey();
        if (min > max) {
            throw new IllegalArgumentException("Range starts after it ends: " + min + " > " + max);
        }
        minKey = min;
        maxKey = max;
        int shown = shownYear * 100 + shownMonth;
        if (shown < minKey / 100) {
            showMonth(minYear, minMonth);
        } else if (shown > maxKey / 100) {
            showMonth(maxYear, maxMonth);
        } else {
            refresh();
        }
    }

    /**
     * Shows the month of that day and selects it; fires onCalendarSelect(day, false) if
     * {@code invokeListener}. A day outside the range or the month is ignored. Months change
     * without animation, so {@code smoothScroll} has no effect.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        if (month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            return;
        }
        Calendar calendar = dayOf(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        selected = calendar;
        refresh();
        showMonth(year, month);
        if (invokeListener && selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    /**
     * Shows the current month if it lies in the range.
     */
    public void scrollToCurrent() {
        if (isMonthInRange(getCurYear(), getCurMonth())) {
            showMonth(getCurYear(), getCurMonth());
        }
    }

    /**
     * Package-private here, so only swipes on the month view reach it; the library's scrollToNext
     * and scrollToPre are public.
     */
    void scrollToNext() {
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        if (isMonthInRange(year, month)) {
            showMonth(year, month);
        }
    }

    void scrollToPre() {
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        if (isMonthInRange(year, month)) {
            showMonth(year, month);
        }
    }

    public void clearSingleSelect() {
        selected = null;
        refresh();
    }

    /**
     * Replaces the marked days. Keys are {@link Calendar#toString()} of the values (yyyyMMdd).
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        refresh();
    }

    /**
     * Private and static here, while the library's getCurYear and getCurMonth are public for app
     * code.
     */
    private static int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    private static int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    int getShownYear() {
        return shownYear;
    }

    int getShownMonth() {
        return shownMonth;
    }

    boolean isSelected(Calendar calendar) {
        return calendar.equals(selected);
    }

    /** The day with the scheme set for it, if any. */
    Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.of(year, month, day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    /**
     * A tap on a day of the month view: selects it unless it is out of range or intercepted.
     */
    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        selected = calendar;
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private boolean isInRange(Calendar calendar) {
        return calendar.toKey() >= minKey && calendar.toKey() <= maxKey;
    }

    private boolean isMonthInRange(int year, int month) {
        int key = year * 100 + month;
        return key >= minKey / 100 && key <= maxKey / 100;
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void refresh() {
        if (monthView != null) {
            monthView.invalidate();
        }
    }

    static int daysInMonth(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column (0 = Sunday) of the month's first day. */
    static int firstDayColumn(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {

        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
