/*
 * Converts dp to pixels, formats epoch-millisecond timestamps and Dates as strings in the default
 * time zone, parses yyyy-MM-dd strings back to timestamps, and splits a minute count into hour and
 * minute parts for display. The date patterns use Locale.ENGLISH, so digits stay ASCII whatever
 * the device language.
 */
package com.ixrivio.massager.util

import com.ixrivio.massager.base.App

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtil {

    fun dp2px(dpValue: Float): Int {
        val scale = App.instance.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun stampToDate(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val date = Date(time)
        return simpleDateFormat.format(date)
    }

    fun stampToByteDate(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH)
        val date = Date(time)
        return simpleDateFormat.format(date)
    }

    fun dateToString(date: Date?): String {
        val s = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return s.format(date)
    }

    fun stampToYMD(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date = Date(time)
        return simpleDateFormat.format(date)
    }

    fun dateToYM(date: Date?): String? {
        val s = SimpleDateFormat("yyyy年MM月", Locale.ENGLISH)
        return s.format(date)
    }

    fun getSystemLanguage(): String {
        val locale = App.instance.resources.configuration.locale
        // This yields language and country joined by an underscore, such as "en_US". The country
        // part is empty when the locale has none, leaving a trailing underscore.
        return locale.language + "_" + locale.country
    }

    fun visibleHour(time: Int): Boolean {
        // True once time reaches 60 or more. Negative or sub-hour values give false.
        return time / 60 > 0
    }

    fun toHour(time: Int): String {
        return (time / 60).toString()
    }

    /**
     * The result is the minutes left after whole hours, padded to two digits. For example, 125
     * gives "05" and 135 gives "15". Under 60, time is returned as is, so 45 gives "45". An exact
     * hour such as 120 gives "0", since only 1..9 is padded.
     */
    fun toMinute(time: Int): String {
        var result = time.toString()
        val hour = time / 60
        if (hour > 0) {
            val minute = time - (hour * 60)
            val str = if (minute in 1..9) {
                "0$minute"
            } else {
                minute.toString()
            }
            result = str
        }
        return result
    }

    fun dateFormat1(date: String): String {
        // This takes characters 5 through 9 of a string in yyyy-MM-dd form, giving MM/dd. Input
        // shorter than 10 characters throws StringIndexOutOfBoundsException.
        return date.substring(5, 10).replace("-", "/")
    }

    fun dateToStamp(s: String?): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var date: Date? = null
        try {
            // On ParseException the trace is printed and date stays null, so the following !!
            // throws NullPointerException instead of returning a value.
            date = simpleDateFormat.parse(s)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val ts = date!!.time
        return ts.toString()

    }

    fun dateFormat2(date: String): String {
        val timestamp = dateToStamp(date).toLong()
        // This adds one day in milliseconds (86,400,000) to local midnight, so the MM/dd returned
        // belongs to the day after the input.
        val addDay = timestamp + 24 * 3600 * 1000
        val s = stampToYMD(addDay)
        return s.substring(5, 10).replace("-", "/")
    }
}
