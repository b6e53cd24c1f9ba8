// Stand-in for the com.haibin.calendarview library, which no registry serves: the base of the app's
// month view. It lays out the grid, handles taps and swipes, and leaves the drawing of each day
// to the subclass.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws the shown month of its {@link CalendarView} as 6 rows of 7 cells, weeks starting on
 * Sunday; only the days of that month are drawn. For each day the subclass draws the selection
 * (selected day only), the scheme (marked days only) and the text, in that order.
 */
public abstract class MonthView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final float DEFAULT_ROW_HEIGHT_DP = 48f;
    private static final float SWIPE_DISTANCE_DP = 48f;

    protected final Paint mCurMonthTextPaint = new Paint();
    protected final Paint mSelectTextPaint = new Paint();
    protected final Paint mSchemeTextPaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day text, measured from the top of a cell. */
    protected float mTextBaseLine;

    private final int touchSlop;
    private final float swipeDistance;
    private CalendarView calendarView;
    private boolean touchDown;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                context.getResources().getDisplayMetrics());
        // Colours and text size are fixed here; the library takes them from the CalendarView's
        // layout attributes.
        setUpTextPaint(mCurMonthTextPaint, 0xFF333333, textSize);
        setUpTextPaint(mSelectTextPaint, 0xFFFFFFFF, textSize);
        setUpTextPaint(mSchemeTextPaint, 0xFF63BBFF, textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF63BBFF);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = SWIPE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    private static void setUpTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    void attach(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    /**
     * Draws the mark of the selected day in the cell at (x, y).
     *
     * @return true if the day's text is to be drawn as selected
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Draws the scheme of a marked day in the cell at (x, y).
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the day number in the cell at (x, y).
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);

    /**
     * Asks the calendar's intercept listener whether this day is blocked from selection.
     */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return calendarView != null && calendarView.isIntercepted(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (DEFAULT_ROW_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(COLUMNS * rowHeight, widthMeasureSpec),
                resolveSize(ROWS * rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mItemWidth = width / COLUMNS;
        mItemHeight = height / ROWS;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarView == null) {
            return;
        }
        int year = calendarView.getShownYear();
        int month = calendarView.getShownMonth();
        int firstColumn = CalendarView.firstDayColumn(year, month);
        int days = CalendarView.daysInMonth(year, month);
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn + day - 1;
            int x = cell % COLUMNS * mItemWidth;
            int y = cell / COLUMNS * mItemHeight;
            Calendar calendar = calendarView.dayOf(year, month, day);
            boolean hasScheme = calendar.hasScheme();
            boolean drawnSelected = calendarView.isSelected(calendar)
                    && onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, drawnSelected);
        }
    }

    /**
     * A tap selects the day under it; a horizontal swipe shows the next or previous month.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getX() - downX);
                if (touchDown && moveX > touchSlop && moveX > Math.abs(event.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe changes the month only on release and without animation, while the
                // library's month pager follows the finger.
                if (touchDown && Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        calendarView.scrollToNext();
                    } else {
                        calendarView.scrollToPre();
                    }
                } else if (!touchDown || (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop)) {
                    Calendar calendar = dayAt(event.getX(), event.getY());
                    if (calendar != null) {
                        performClick();
                        calendarView.onDayClick(calendar);
                    }
                }
                touchDown = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDown = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** The day of the shown month in the cell under (x, y), or null. */
    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || x < 0 || y < 0) {
            return null;
        }
        int column = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        if (column >= COLUMNS || row >= ROWS) {
            return null;
        }
        int year = calendarView.getShownYear();
        int month = calendarView.getShownMonth();
        int day = row * COLUMNS + column - CalendarView.firstDayColumn(year, month) + 1;
        if (day < 1 || day > CalendarView.daysInMonth(year, month)) {
            return null;
        }
        return calendarView.dayOf(year, month, day);
    }
}
