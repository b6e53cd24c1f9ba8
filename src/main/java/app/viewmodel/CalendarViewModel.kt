/*
 * Drives a calendar screen through bindable date strings. rawDate holds the chosen date:
 * formattedDate is rebuilt from it when the picker popup closes, or is set directly from a year
 * and month by setYearMonth. The current device's measurement dates from DeviceManager become
 * white "data" schemes on the CalendarView and are also checked one day at a time by isDateFree.
 * The visible range runs from one year back to tomorrow. The fragment helpers hide fragments in
 * the caller's transaction, or add and show one in a transaction they commit themselves.
 */
package app.viewmodel

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.haibin.calendarview.CalendarView
import com.ixrivio.massager.R
import com.ixrivio.massager.base.App
import com.ixrivio.massager.ui.home.CalendarFragment
import com.ixrivio.massager.util.StringUtil
import com.ixrivio.mvvm.base.viewmodel.BaseViewModel
import com.ixrivio.mvvm.callback.databind.StringObservableField

import app.database.DeviceManager

import java.util.Calendar
import java.util.Locale

class CalendarViewModel : BaseViewModel() {
    var formattedDate = StringObservableField()
    var rawDate = StringObservableField()
    var startDate = StringObservableField()
    var endDate = StringObservableField()
    var selectedDate = StringObservableField()
    var markedDate = StringObservableField()

    var todayLabel = StringObservableField()
    var weekLabel = StringObservableField()
    var monthLabel = StringObservableField()
    var yearLabel = StringObservableField()

    /**
     * 根据原始日期的时间戳刷新格式化日期
     */
    private fun refreshFormattedDate(viewModel: CalendarViewModel) {
        // rawDate goes through StringUtil to a timestamp string and then to a year-month-day text;
        // a stamp that is not a whole number makes toLong throw NumberFormatException.
        val timestamp = StringUtil.dateToStamp(viewModel.rawDate.get()).toLong()
        viewModel.formattedDate.set(StringUtil.stampToYMD(timestamp))
    }

    /**
     * 以一年前至今日次日为范围刷新日历
     */
    fun resetToToday(calendarView: CalendarView) {
        calendarView.scrollToCurrent()
        // Clearing the single selection is the only difference from showToday, which sets the same
        // range.
        calendarView.clearSingleSelect()
        val now: Calendar = Calendar.getInstance()
        // The range ends on tomorrow, which on the last day of a month is in the next month.
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val endYear: Int = tomorrow.get(Calendar.YEAR)
        // MONTH in java.util.Calendar counts from 0, so each month gets +1 before setRange, which
        // takes months from 1 to 12.
        val endMonth: Int = tomorrow.get(Calendar.MONTH) + 1
        val endDay: Int = tomorrow.get(Calendar.DAY_OF_MONTH)
        // Now moves back a year only after tomorrow was cloned, so the two ends differ. For
        // example, on the 31st of MONTH 11 the end becomes month 1 of the next year, while the
        // start is the 31st of month 12 one year back.
        now.add(Calendar.YEAR, -1)
        calendarView.setRange(
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH) + 1,
            now.get(Calendar.DAY_OF_MONTH),
            endYear,
            endMonth,
            endDay
        )
    }


    /**
     * 弹出框，选择日期
     */
    fun showDatePicker(activity: Activity, anchorView: View?, popupView: View?): PopupWindow {
        // The true argument makes the popup focusable, so it takes key and touch input ahead of
        // the activity.
        val popWindow =
            PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.white))
        popWindow.showAsDropDown(anchorView)
        // On every dismissal formattedDate is rebuilt from rawDate, so whatever the popup content
        // wrote into rawDate shows once it closes.
        popWindow.setOnDismissListener { refreshFormattedDate(this) }
        return popWindow
    }

    /**
     * 将日期字符串解析为日历标记
     */
    private fun parseScheme(s: String): com.haibin.calendarview.Calendar {
        // Expects a yyyy-MM-dd style string: characters 0-3 are the year, 5-6 the month and 8-9
        // the day, and the separators at 4 and 7 are skipped; shorter strings throw
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        val year: Int = s.substring(0, 4).toInt()
        val month: Int = s.substring(5, 7).toInt()
        val day: Int = s.substring(8, 10).toInt()
        val scheme = com.haibin.calendarview.Calendar()
        scheme.setYear(year)
        scheme.setMonth(month)
        scheme.setDay(day)
        scheme.setSchemeColor(Color.parseColor("#FFFFFF"))
        scheme.setScheme("data")
        return scheme
    }

    /**
     * 从事务中移除传入的fragment
     */
    fun removeFragments(transaction: FragmentTransaction?, vararg params: Fragment?) {
        // Fragments are hidden, not removed, and nothing is committed here, so the caller still
        // commits the transaction; a null transaction or null entries are skipped.
        if (transaction == null) return
        if (params.isNotEmpty())
            for (i in params) if (i != null) transaction.hide(i)
    }

    /**
     * 该日期是否不在记录日期列表中
     */
    fun isDateFree(schemes: com.haibin.calendarview.Calendar?): Boolean {
        // A null scheme, no current device or no date list ends in a NullPointerException through
        // the !! operators.
        val year = schemes!!.year
        var month = schemes.month.toString()
        // Month and day are padded to two digits, so month 3 and day 12 become 03 and 12; the key
        // equals a list entry only when the entries use the same zero-padded year-MM-dd form.
        if (schemes.month < 10) month =
            "0" + schemes.month
        var day = schemes.day.toString()
        if (schemes.day < 10) day =
            "0" + schemes.day
        val completeDate =
            String.format("%d-%s-%s", year, month, day)
        val devices = DeviceManager.getCurrentDevice()
        val measurementDates = devices?.listMeasureDates()
        var isFree = true
        // The loop keeps going after a match; the result is false if any entry equals
        // completeDate.
        for (s in measurementDates!!) {
            if (s == completeDate) {
                isFree = false
            }
        }
        return isFree
    }

    /**
     * 以一年前至今日次日为范围显示日历
     */
    fun showToday(calendarView: CalendarView) {
        // Same range as resetToToday, but a day that is already selected stays selected.
        calendarView.scrollToCurrent()
        val now: Calendar = Calendar.getInstance()
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val endYear: Int = tomorrow.get(Calendar.YEAR)
        val endMonth: Int = tomorrow.get(Calendar.MONTH) + 1
        val endDay: Int = tomorrow.get(Calendar.DAY_OF_MONTH)
        now.add(Calendar.YEAR, -1)
        calendarView.setRange(
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH) + 1,
            now.get(Calendar.DAY_OF_MONTH),
            endYear,
            endMonth,
            endDay
        )
    }


    /**
     * 显示指定日期
     */
    fun showSelectedDate(calendarView: CalendarView) {
        // rawDate is read at the same fixed character positions as parseScheme, so it must already
        // be in that yyyy-MM-dd form.
        val date: String = rawDate.get()
        calendarView.scrollToCalendar(
            date.substring(0, 4).toInt(),
            date.substring(5, 7).toInt(),
            date.substring(8, 10).toInt(), false, false
        )
    }

    /**
     * 新增、显示日历fragment
     */
    fun showOrAddFragment(fm: FragmentManager, fragment: CalendarFragment?): CalendarFragment {
        var mainFragment = fragment
        val transaction = fm.beginTransaction()
        // The first call creates the fragment and adds it to frameLayout; later calls must pass
        // back the returned instance, otherwise a second CalendarFragment is added.
        if (mainFragment == null) {
            mainFragment = CalendarFragment()
            transaction.add(R.id.frameLayout, mainFragment)
        } else transaction.show(mainFragment)
        transaction.commit()
        return mainFragment
    }

    /**
     * 按年月格式设置日期文本
     */
    fun setYearMonth(
        year: Int, month: Int
    ) {
        // A month below 10 gets a leading zero, so 7 becomes 07 while 11 stays 11; the result is
        // then filled into the words_ym string resource with the year.
        val tempMonth = if (month < 10) String.format(
            Locale.getDefault(),
            "0%d",
            month
        ) else month.toString()
        formattedDate.set(
            String.format(
                Locale.getDefault(),
                App.instance.getString(R.string.words_ym),
                year,
                tempMonth
            )
        )
    }

    /*** 打上日历标记*/
    fun markSchemes(calendarView: CalendarView) {
        val devices = DeviceManager.getCurrentDevice()
        val measurementDates = devices?.listMeasureDates()
        val map: HashMap<String, com.haibin.calendarview.Calendar> = HashMap()
        // Each stored date becomes one scheme through parseScheme, keyed by that scheme's
        // toString, and setSchemeDate receives the whole map; a missing device or list throws
        // through !!.
        for (date in measurementDates!!) {
            val schemes = parseScheme(date)
            map[schemes.toString()] = schemes
        }
        calendarView.setSchemeDate(map)
    }

}
