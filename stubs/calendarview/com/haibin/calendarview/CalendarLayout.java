// Stand-in for the com.haibin.calendarview library, which no registry serves: the container that
// holds a CalendarView and the content below it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stacks its children vertically.
 */
public class CalendarLayout extends LinearLayout {

    /**
     * This only stacks its children; the library's layout can also collapse the calendar to one
     * week.
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
