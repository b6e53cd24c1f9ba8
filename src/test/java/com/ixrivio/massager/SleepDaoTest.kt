/*
 * Checks SleepDao's date rules against the app's database. Hourly records are grouped into nights
 * running from noon to noon, and the report day is the newest stored day not after the logical
 * today. A lookup by date either matches exactly or takes the newest day on or before it.
 */
package com.ixrivio.massager

import app.database.DeviceManager
import com.ixrivio.massager.bean.ComplexHourBean
import com.ixrivio.massager.bean.CurrentDayBean
import com.ixrivio.massager.bean.MonitorHourBean
import com.ixrivio.massager.util.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SleepDaoTest {
    private val dao = DeviceManager.getSleepDao()!!

    private fun hour(measureTime: String) = MonitorHourBean().apply {
        this.measureTime = measureTime
        measureYMD = measureTime.substring(0, 10)
    }

    @Test
    fun aNightRunsFromNoonToNoon() {
        listOf("2024-03-09 11:59", "2024-03-09 12:00", "2024-03-09 23:08", "2024-03-10 03:16", "2024-03-10 12:00")
            .forEach { dao.saveMonitorHour(hour(it)) }
        // Only the times from 12:00 on the 9th to before 12:00 on the 10th belong to the night of
        // the 9th. 11:59 on the 9th falls in the previous night, and 12:00 on the 10th starts the
        // next.
        assertEquals(listOf("2024-03-09 12:00", "2024-03-09 23:08", "2024-03-10 03:16"),
            dao.getMonitorHours("2024-03-09").map { it.measureTime }.sorted())
        assertEquals(dao.getMonitorHours("2024-03-10").map { it.measureTime }, dao.getMonitorHoursForDay("2024-03-10").map { it.measureTime })
        // saving the same time point again replaces it
        dao.saveMonitorHour(hour("2024-03-09 23:08").apply { snoreNum = 9 })
        assertEquals(3, dao.getMonitorHours("2024-03-09").size)
    }

    @Test
    fun theReportIsTheNewestDayUpToTheLogicalToday() {
        val today = dao.getTodayYMD()
        val now = System.currentTimeMillis()
        val expected = if (StringUtil.stampToDate(now).substring(11, 13).toInt() >= 12) StringUtil.stampToYMD(now)
        else StringUtil.stampToYMD(now - 86400000)
        assertEquals(expected, today)
        // A fresh database has no report day.
        assertNull(dao.getCurrentDay())
        val future = StringUtil.stampToYMD(StringUtil.dateToStamp(today).toLong() + 3 * 86400000L)
        dao.saveCurrentDay(CurrentDayBean().apply { measureYMD = "2024-01-01"; snoreNum = 1 })
        dao.saveCurrentDay(CurrentDayBean().apply { measureYMD = today; snoreNum = 2 })
        dao.saveCurrentDay(CurrentDayBean().apply { measureYMD = future; snoreNum = 3 })
        // The day three days ahead is skipped as not yet reached, and 2024-01-01 loses to the
        // newer logical today.
        assertEquals(2, dao.getCurrentDay()!!.snoreNum)

        dao.saveComplexHour(ComplexHourBean().apply { measureYMD = "2024-01-01"; deepDuration = 60 })
        dao.saveComplexHour(ComplexHourBean().apply { measureYMD = "2024-01-05"; deepDuration = 90 })
        dao.saveComplexHour(ComplexHourBean().apply { measureYMD = future; deepDuration = 30 })
        // 2024-01-04 has no record, so the newest earlier one, 2024-01-01, is taken.
        // getComplexHour on that same date matches exactly and finds nothing.
        assertEquals(60, dao.getComplexHourOnOrBefore("2024-01-04")!!.deepDuration)
        assertEquals(90, dao.getComplexHourOnOrBefore("")!!.deepDuration)
        assertNull(dao.getComplexHour("2024-01-04"))
        // Dates come back in ascending order, including the future one.
        assertEquals(listOf("2024-01-01", "2024-01-05", future), dao.listMeasureDates())
    }
}
