/*
 * Loads one night of sleep records from the sleep DAO into the view model's fields and three hour
 * charts, and lets the user pick another night from a calendar shown in a popup. initView wires
 * the calendar listeners and moves the calendar layout out of the fragment's layout into the
 * popup. createObserver resets and marks the calendar and shows a first night. A tap on the
 * summary opens the popup, and a tap on a day calls showNight and then dismisses the popup.
 */
package com.ixrivio.massager.ui.home

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.database.DeviceManager
import app.databinding.FragmentTrendHourBinding
import app.viewmodel.CalendarViewModel
import base.BaseFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixrivio.massager.R
import com.ixrivio.massager.bean.GraphBean
import com.ixrivio.massager.ui.home.trend.TrendHourHandler
import com.ixrivio.massager.util.StringUtil
import java.util.Locale

/**
 * One night in detail: its hourly snoring, sleep stages and postures and the totals of its
 * ComplexHour record. The night is picked in a calendar popup where only days with records can be
 * chosen.
 */
class CalendarFragment : BaseFragment<CalendarViewModel, FragmentTrendHourBinding>(), TrendHourHandler {
    /**
     * The popup's content: the week-day label row followed by the calendar layout moved in by
     * initView.
     */
    private lateinit var calendarPopup: LinearLayout
    /**
     * Kept so that a tap on a day can dismiss the popup that onSummaryClick opened; null until the
     * first open.
     */
    private var popupWindow: PopupWindow? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(this)
        val calendarView = mDatabind.calendarView
        calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            // Returning true blocks the day from selection, so the view model's isDateFree decides
            // which days can be tapped.
            override fun onCalendarIntercept(calendar: Calendar): Boolean = mViewModel.isDateFree(calendar)

            override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
            }
        })
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Selections the calendar makes by itself report isClick as false and are ignored,
                // so the shown night changes only on a tap.
                if (!isClick) return
                // Builds the yyyy-MM-dd key the DAO uses, padding month 3 and day 7 to 03 and 07.
                showNight(String.format(Locale.ENGLISH, "%d-%02d-%02d", calendar.year, calendar.month, calendar.day))
                popupWindow?.dismiss()
            }
        })
        // Paging the calendar tells the view model the new year and month.
        calendarView.setOnMonthChangeListener { year, month -> mViewModel.setYearMonth(year, month) }
        // The calendar is declared in fragment_trend_hour, where the binding finds it, and shown in
        // the date-picker popup below the week-day labels of top_calendar.
        calendarPopup = layoutInflater.inflate(R.layout.top_calendar, null) as LinearLayout
        // The popup's first child is the week-day row, whose children take the labels of
        // week_string_array in order.
        val weekLabels = calendarPopup.getChildAt(0) as LinearLayout
        resources.getStringArray(R.array.week_string_array).forEachIndexed { i, label ->
            (weekLabels.getChildAt(i) as TextView).text = label
        }
        (mDatabind.calendarLayout.parent as ViewGroup).removeView(mDatabind.calendarLayout)
        calendarPopup.addView(mDatabind.calendarLayout)
    }

    override fun createObserver() {
        // Without a sleep DAO, the calendar is neither reset nor marked and no night is shown.
        val dao = DeviceManager.getSleepDao() ?: return
        mViewModel.resetToToday(mDatabind.calendarView)
        mViewModel.markSchemes(mDatabind.calendarView)
        // The first night is the measureYMD of the record that getComplexHourOnOrBefore returns,
        // or dao.getTodayYMD() when it returns null.
        showNight(dao.getComplexHourOnOrBefore("")?.measureYMD ?: dao.getTodayYMD())
    }

    override fun lazyLoadData() {
    }

    override fun onSummaryClick() {
        mViewModel.showSelectedDate(mDatabind.calendarView)
        // The returned window is kept so that the select listener can dismiss it.
        popupWindow = mViewModel.showDatePicker(requireActivity(), mDatabind.summaryText, calendarPopup)
    }

    /**
     * Shows the night that starts at noon of ymd (yyyy-MM-dd).
     */
    private fun showNight(ymd: String) {
        val dao = DeviceManager.getSleepDao() ?: return
        mViewModel.rawDate.set(ymd)
        mViewModel.formattedDate.set(ymd)
        // With no ComplexHour record for ymd, every duration and the move count below show as 0.
        val complexHour = dao.getComplexHour(ymd)
        val deep = complexHour?.deepDuration ?: 0
        val light = complexHour?.lightDuration ?: 0
        val awake = complexHour?.awakeDuration ?: 0
        // Each duration is split into an hours field and a minutes field: deep sleep into
        // startDate and endDate, light sleep into selectedDate and markedDate, and awake time into
        // todayLabel and weekLabel.
        mViewModel.startDate.set(StringUtil.toHour(deep))
        mViewModel.endDate.set(StringUtil.toMinute(deep))
        mViewModel.selectedDate.set(StringUtil.toHour(light))
        mViewModel.markedDate.set(StringUtil.toMinute(light))
        mViewModel.todayLabel.set(StringUtil.toHour(awake))
        mViewModel.weekLabel.set(StringUtil.toMinute(awake))
        mViewModel.monthLabel.set((complexHour?.sleepMove ?: 0).toString())
        // Records are sorted by measureTime so that the columns run in time order. substring(11)
        // keeps what follows the first 11 characters, and it throws if measureTime is shorter than
        // that.
        val points = dao.getMonitorHours(ymd).sortedBy { it.measureTime }.map {
            GraphBean(it.measureYMD, it.measureTime.substring(11), it.snoreNum, it.sleepPosture, it.sleepType)
        }
        // All three charts get the same list, so their columns line up record by record.
        mDatabind.snoringView.setData(points)
        mDatabind.sleepTypeView.setData(points)
        mDatabind.sleepPostureView.setData(points)
    }
}
