/*
 * Fills the sleep DAO with day, hour and monitor records and checks TrendActivity. The days tab
 * charts up to the fifteen latest days, with touch tooltips and spaced date labels. The night
 * tab's calendar popup lets only days with records be picked. tap() and touch() turn a date or a
 * swipe into raw MotionEvents on the calendar's month grid, and charts are drawn onto bitmaps so
 * the shadow canvas can list the text they draw.
 */
package com.ixrivio.massager.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.database.DeviceManager
import app.databinding.ActivityTrendBindingImpl
import app.databinding.FragmentTrendDayBindingImpl
import app.databinding.FragmentTrendHourBindingImpl
import com.haibin.calendarview.CalendarView
import com.ixrivio.massager.R
import com.ixrivio.massager.bean.ComplexHourBean
import com.ixrivio.massager.bean.MonitorDayBean
import com.ixrivio.massager.bean.MonitorHourBean
import com.ixrivio.massager.idle
import com.ixrivio.massager.ui.home.trend.TrendDayFragment
import com.ixrivio.massager.util.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TrendActivityTest {
    /**
     * A getter, so each use asks DeviceManager again.
     */
    private val dao get() = DeviceManager.getSleepDao()!!

    private fun open(): TrendActivity = Robolectric.buildActivity(TrendActivity::class.java).setup().get()

    /**
     * Finds the one fragment of type T; single() throws if there are none or several.
     */
    private inline fun <reified T> TrendActivity.fragment(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Taps the day (yyyy-MM-dd) in the month the calendar shows: 6 rows of 7 days from Sunday. */
    private fun tap(calendarView: CalendarView, ymd: String) {
        val (year, month, day) = ymd.split("-").map { it.toInt() }
        // Calendar.set takes a zero-based month, hence month - 1.
        val first = Calendar.getInstance().apply { set(year, month - 1, 1) }
        // Example: if the month's first day is a Wednesday (DAY_OF_WEEK 4), day 10 gives cell 3 +
        // 9 = 12, column 12 % 7 = 5 and row 12 / 7 = 1. The tap then lands at 5.5/7 of the grid
        // width and 1.5/6 of its height.
        val cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1
        // The first child of the CalendarView is taken as the month grid that the cell position is
        // scaled to.
        val grid = (calendarView as ViewGroup).getChildAt(0)
        val x = (cell % 7 + 0.5f) * grid.width / 7
        touch(grid, x, x, (cell / 7 + 0.5f) * grid.height / 6)
    }

    /**
     * Sends a down and an up 50 ms apart at the same height; equal x values make a tap, different
     * ones a horizontal swipe.
     */
    private fun touch(grid: View, downX: Float, upX: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, downX, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, upX, y, 0))
        idle()
    }

    @Test
    fun theDaysTabChartsTheLatestFifteenDays() {
        // Sixteen days are saved, one more than the chart holds.
        for (d in 1..16) dao.saveMonitorDay(MonitorDayBean().apply {
            measureYMD = String.format("2024-02-%02d", d)
            snoreNum = d
            deepDuration = 60 + d
            massagerNum = d % 3
        })
        val trend = open()
        trend.findViewById<View>(R.id.rb_day).performClick()
        idle()
        val days = trend.fragment<TrendDayFragment>()
        // Day 1 is dropped: the title spans 02-02 to 02-16 and the chart holds 15 entries.
        assertEquals("2024-02-02 to 2024-02-16", (days.mDatabind as FragmentTrendDayBindingImpl).titleText.text.toString())
        assertEquals(15, days.mDatabind.sleepDurationTrendView.dataList.size)
        assertTrue(trend.fragment<CalendarFragment>().isHidden)

        trend.findViewById<View>(R.id.rb_hour).performClick()
        idle()
        assertTrue(days.isHidden)
        assertFalse(trend.fragment<CalendarFragment>().isHidden)
        (trend.mDatabind as ActivityTrendBindingImpl).imageView.performClick()
        assertTrue(trend.isFinishing)
    }

    /**
     * Every string the shadow canvas recorded, in drawing order.
     */
    private fun texts(canvas: Canvas) = shadowOf(canvas).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }

    @Test
    fun aFewDaysAreChartedAndATouchedDayShowsItsTooltip() {
        for (d in 1..3) dao.saveMonitorDay(MonitorDayBean().apply { measureYMD = "2024-02-0$d"; deepDuration = 60 * d })
        val trend = open()
        trend.findViewById<View>(R.id.rb_day).performClick()
        idle()
        val days = trend.fragment<TrendDayFragment>().mDatabind
        for (chart in listOf(days.sleepDurationTrendView, days.snoreNumberTrendView, days.massagerTrendView)) {
            val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
            chart.draw(canvas)
            // Before any touch, no tooltip line starting with words_date is drawn.
            assertFalse(texts(canvas).any { it.startsWith(trend.getString(R.string.words_date)) })
            // Scans the chart from the left in 10-pixel steps until a down event is consumed; the
            // redraw must then show the tooltip for the first day, 02/01.
            assertTrue((0 until chart.width step 10).any { x ->
                chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x.toFloat(), chart.height / 2f, 0))
            })
            chart.draw(canvas)
            assertTrue(texts(canvas).toString(), texts(canvas).contains(trend.getString(R.string.words_date) + "02/01"))
        }
    }

    @Test
    fun theLastDateSitsUnderItsPointAndTouchedChartsTakeFewerDaysAndAnyLocale() {
        // The German default locale would write 1.5 as 1,5, but the assertion below expects 1.5h
        // with a dot.
        Locale.setDefault(Locale.GERMANY)
        for (d in 1..12) dao.saveMonitorDay(MonitorDayBean().apply {
            measureYMD = String.format("2024-02-%02d", d)
            deepDuration = 90
            snoreNum = d
            massagerNum = d
        })
        val trend = open()
        trend.findViewById<View>(R.id.rb_day).performClick()
        idle()
        val days = trend.fragment<TrendDayFragment>().mDatabind
        val charts = listOf(days.sleepDurationTrendView, days.snoreNumberTrendView, days.massagerTrendView)
        for (chart in charts) {
            val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
            chart.draw(canvas)
            // Maps each drawn text to its x position, so the labels can be compared by date.
            val x = shadowOf(canvas).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it) } }.associate { it.text to it.x }
            // a date every second day, and the twelfth under its own point
            assertEquals(x.getValue("02/03") - x.getValue("02/01"), 2 * (x.getValue("02/12") - x.getValue("02/11")), 0.01f)
            // This scan starts at the right edge; every day has 90 minutes of deep sleep, so
            // whichever point is hit must show 1.5h.
            assertTrue((chart.width downTo 0 step 10).any { x ->
                chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x.toFloat(), chart.height / 2f, 0))
            })
            chart.draw(canvas)
            if (chart == days.sleepDurationTrendView) assertTrue(texts(canvas).contains(trend.getString(R.string.words_deep) + "1.5h"))
        }
        // The data is replaced with three days after the charts were touched, and drawing must
        // then finish without throwing.
        val fewer = dao.getRecentMonitorDays().take(3)
        days.sleepDurationTrendView.setData(fewer.toMutableList())
        days.snoreNumberTrendView.setData(fewer)
        days.massagerTrendView.setData(fewer)
        for (chart in charts) chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun withoutRecordsTheTrendsAreEmpty() {
        val trend = open()
        trend.findViewById<View>(R.id.rb_day).performClick()
        idle()
        // With no records the day title is empty, while the night summary falls back to today's
        // date and the first text reads 0.
        assertEquals("", (trend.fragment<TrendDayFragment>().mDatabind as FragmentTrendDayBindingImpl).titleText.text.toString())
        val night = trend.fragment<CalendarFragment>().mDatabind as FragmentTrendHourBindingImpl
        assertEquals(dao.getTodayYMD(), night.summaryText.text.toString())
        assertEquals("0", night.startDateText.text.toString())
    }

    @Test
    fun aNightWithRecordsIsPickedInTheCalendar() {
        val latest = dao.getTodayYMD()
        val latestDay = latest.substring(8).toInt()
        // earlier is the day before today, or the 2nd when today is the 1st. free is two days
        // back, or two ahead when today is the 1st or 2nd; for example, today 02 gives earlier 01
        // and free 04. Both keep today's yyyy-MM- prefix, so they sit in the month the calendar
        // opens on.
        val earlier = latest.substring(0, 8) + String.format("%02d", if (latestDay > 1) latestDay - 1 else latestDay + 1)
        val free = latest.substring(0, 8) + String.format("%02d", if (latestDay > 2) latestDay - 2 else latestDay + 2)
        // Only earlier has the full sleep details, latest has just deep sleep, and free gets no
        // record at all.
        dao.saveComplexHour(ComplexHourBean().apply { measureYMD = earlier; deepDuration = 65; lightDuration = 200; awakeDuration = 30; sleepMove = 4 })
        dao.saveComplexHour(ComplexHourBean().apply { measureYMD = latest; deepDuration = 120 })
        dao.saveMonitorHour(MonitorHourBean().apply { measureYMD = earlier; measureTime = "$earlier 23:08"; snoreNum = 5 })

        val trend = open()
        val night = trend.fragment<CalendarFragment>().mDatabind as FragmentTrendHourBindingImpl
        // The night tab opens on the latest day with records.
        assertEquals(latest, night.summaryText.text.toString())

        night.summaryText.performClick()
        val popup = shadowOf(trend.application).latestPopupWindow
        assertTrue(popup.isShowing)
        // a day without records cannot be picked
        tap(night.calendarView, free)
        assertTrue(popup.isShowing)
        assertEquals(latest, night.summaryText.text.toString())

        tap(night.calendarView, earlier)
        assertFalse(popup.isShowing)
        assertEquals(earlier, night.summaryText.text.toString())
        // The seven texts read 65 minutes of deep sleep as 1 and 05, 200 minutes of light sleep as
        // 3 and 20, 30 awake minutes as 0 and 30, and then the move count 4.
        assertEquals(listOf("1", "05", "3", "20", "0", "30", "4"),
            listOf(night.startDateText, night.endDateText, night.selectedDateText, night.markedDateText,
                night.todayLabelText, night.weekLabelText, night.monthLabelText).map { it.text.toString() })

        // paging the month shows it until a night is picked
        night.summaryText.performClick()
        val grid = (night.calendarView as ViewGroup).getChildAt(0)
        // A swipe from 10% to 90% of the grid width pages the calendar back one month, and the
        // summary then shows that month as yyyy-MM.
        touch(grid, grid.width * 0.1f, grid.width * 0.9f, grid.height / 2f)
        val previous = Calendar.getInstance().apply { timeInMillis = StringUtil.dateToStamp(earlier).toLong(); add(Calendar.MONTH, -1) }
        assertEquals(String.format("%d-%02d", previous.get(Calendar.YEAR), previous.get(Calendar.MONTH) + 1), night.summaryText.text.toString())
        shadowOf(trend.application).latestPopupWindow.dismiss()
        idle()
        // Dismissing the popup without a pick restores the date of the night picked before.
        assertEquals(earlier, night.summaryText.text.toString())
    }
}
