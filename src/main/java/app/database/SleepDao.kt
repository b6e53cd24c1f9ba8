/*
 * Reads and writes the sleep, massage and device tables through one writable SQLiteDatabase, which
 * is opened in the constructor and kept until close. Each read builds a bean column by column via
 * getColumnIndexOrThrow, so a missing column throws rather than yielding a default. Day-level
 * reads follow a noon-to-noon day. getTodayYMD moves times before noon to the previous date, and
 * the hourly queries take rows from noon of the given date up to noon of the next. The keyed
 * tables are written with replace, while saveDevice inserts a device and also seeds its DeviceSet
 * row.
 */
package app.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.ixrivio.massager.bean.ComplexHourBean
import com.ixrivio.massager.bean.CurrentDayBean
import com.ixrivio.massager.bean.DeviceBean
import com.ixrivio.massager.bean.HardwareBean
import com.ixrivio.massager.bean.MonitorDayBean
import com.ixrivio.massager.bean.MonitorHourBean
import com.ixrivio.massager.util.StringUtil

/**
 * Suppresses the Recycle lint check; every method here closes its own cursor explicitly before
 * returning.
 */
@SuppressLint("Recycle")
class SleepDao(context: Context?) {
    private val dbHelper: MassagerDatabaseHelper
    /**
     * Opened once in init and never reassigned, so any call made after close() acts on a closed
     * database.
     */
    private var database: SQLiteDatabase

    init {
        dbHelper = MassagerDatabaseHelper(context)
        // Opening writableDatabase creates the file and runs the helper's onCreate on first use,
        // so all tables exist before any method below runs.
        database = dbHelper.writableDatabase
    }

    /**
     * Closes the shared database and then calls DeviceManager.instance.release(); the DAO cannot
     * be reused afterwards because nothing reopens the database.
     */
    fun close() {
        database.close()
        DeviceManager.instance.release()
    }

    /**删除设备绑定数据*/
    fun clearDevices() {
        // A null where clause deletes every row. Both tables are cleared together because
        // saveDevice writes to both of them.
        database.delete("Device", null, null)
        database.delete("DeviceSet", null, null)
    }

    /**
     * Returns the CurrentDay row with the greatest measureYMD that is not after getTodayYMD(), or
     * null when no row is that early. Comparison and sorting are on text. For example, with rows
     * for the two previous days and none for today, the later of those two rows is returned.
     */
    fun getCurrentDay(): CurrentDayBean? {
        var currentDayBean: CurrentDayBean? = null
        val sql =
            "SELECT * FROM CurrentDay WHERE measureYMD<='${getTodayYMD()}' ORDER BY measureYMD DESC limit 1"
        val cursor = database.rawQuery(sql, null)
        if (cursor.moveToNext()) {
            currentDayBean = CurrentDayBean()
            currentDayBean.createTime =
                cursor.getString(cursor.getColumnIndexOrThrow("createTime"))
            currentDayBean.measureYMD =
                cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            currentDayBean.snoreDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("snoreDuration"))
            currentDayBean.snoreNum = cursor.getInt(cursor.getColumnIndexOrThrow("snoreNum"))
            currentDayBean.snoreLevel =
                cursor.getInt(cursor.getColumnIndexOrThrow("snoreLevel"))
            currentDayBean.massagerScore =
                cursor.getInt(cursor.getColumnIndexOrThrow("massagerScore"))
            currentDayBean.massagerNum =
                cursor.getInt(cursor.getColumnIndexOrThrow("massagerNum"))
            currentDayBean.sleepDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("sleepDuration"))
            currentDayBean.sleepScore =
                cursor.getInt(cursor.getColumnIndexOrThrow("sleepScore"))
        }
        cursor.close()
        return currentDayBean
    }

    /**获取今天的时间，如果时间是0点~12点，获取昨天的时间。*/
    fun getTodayYMD(): String {
        // Characters 11–12 of stampToDate's text are parsed as the hour. substring throws if that
        // text is shorter than 13 characters, and toInt throws if the two characters are not
        // digits. At 15:00 today's YMD is returned. At 03:00 the stamp is moved back 24*60*60*1000
        // = 86,400,000 ms, so the previous date is returned and an overnight session keeps the
        // date it started on.
        return if (StringUtil.stampToDate(System.currentTimeMillis())
                .substring(11, 13).toInt() >= 12
        ) {
            //现在是正常白天，正常返回今天
            StringUtil.stampToYMD(System.currentTimeMillis())
        } else {
            //凌晨，算前一天
            StringUtil.stampToYMD(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
        }
    }

    fun listMeasureDates(): List<String> {
        // Each measureYMD in ComplexHour appears once, in ascending text order; an empty table
        // gives an empty list.
        val sql = "select measureYMD from ComplexHour group by measureYMD order by measureYMD"
        val cursor = database.rawQuery(sql, null)
        val list: MutableList<String> = ArrayList()
        while (cursor.moveToNext()) {
            val measureYMD = cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            list.add(measureYMD)
        }
        cursor.close()
        return list
    }

    fun getMonitorHours(ymd: String): List<MonitorHourBean> {
        // Selects hour rows whose measureTime text lies from "ymd 12:00" up to, but not including,
        // "next date 12:00". The upper bound comes from turning ymd into a stamp, adding
        // 86,400,000 ms and formatting it back with stampToYMD. Because the bounds are compared as
        // strings, only measureTime values stored in that same date-plus-time text form fall
        // inside. No ORDER BY is given, so row order is whatever SQLite returns.
        val sql = "select * from MonitorHour where measureTime>=? and measureTime<?"
        val args = arrayOf(
            "$ymd 12:00", StringUtil.stampToYMD(
                StringUtil.dateToStamp(ymd).toLong() + 1000 * 60 * 60 * 24
            ) + " 12:00"
        )
        val cursor = database.rawQuery(sql, args)
        val list: MutableList<MonitorHourBean> = ArrayList()
        while (cursor.moveToNext()) {
            val bean = MonitorHourBean()
            bean.createTime = cursor.getString(cursor.getColumnIndexOrThrow("createTime"))
            bean.measureTime = cursor.getString(cursor.getColumnIndexOrThrow("measureTime"))
            bean.measureYMD = cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            bean.hour = cursor.getInt(cursor.getColumnIndexOrThrow("hour"))
            bean.serialNumber = cursor.getInt(cursor.getColumnIndexOrThrow("serialNumber"))
            bean.snoreNum = cursor.getInt(cursor.getColumnIndexOrThrow("snoreNum"))
            bean.sleepType = cursor.getInt(cursor.getColumnIndexOrThrow("sleepType"))
            bean.sleepPosture = cursor.getInt(cursor.getColumnIndexOrThrow("sleepPosture"))
            list.add(bean)
        }
        cursor.close()
        return list
    }

    fun getComplexHour(ymd: String): ComplexHourBean? {
        var complexHourBean: ComplexHourBean? = null
        // Exact-match lookup on the measureYMD primary key, so at most one row matches; null means
        // no row exists for ymd.
        val sql = "select * from ComplexHour where measureYMD =?"
        val cursor = database.rawQuery(sql, arrayOf(ymd))
        if (cursor.moveToNext()) {
            complexHourBean = ComplexHourBean()
            complexHourBean.createTime =
                cursor.getString(cursor.getColumnIndexOrThrow("createTime"))
            complexHourBean.measureYMD =
                cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            complexHourBean.sleepMove =
                cursor.getInt(cursor.getColumnIndexOrThrow("sleepMove"))
            complexHourBean.deepDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("deepDuration"))
            complexHourBean.lightDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("lightDuration"))
            complexHourBean.awakeDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("awakeDuration"))
        }
        cursor.close()
        return complexHourBean
    }

    /**
     * Reads only the first Device row and returns a DeviceBean with no fields set when the table
     * is empty. Device has no key and saveDevice only inserts, so several rows can exist, and
     * without ORDER BY which one comes first is not fixed.
     */
    fun getDevice(): DeviceBean {
        val cursor = database.rawQuery("select * from Device", null)
        val deviceBean = DeviceBean()
        if (cursor.moveToNext()) {
            deviceBean.appUid = cursor.getString(cursor.getColumnIndexOrThrow("appUid"))
            deviceBean.deviceName =
                cursor.getString(cursor.getColumnIndexOrThrow("deviceName"))
            deviceBean.macAddress =
                cursor.getString(cursor.getColumnIndexOrThrow("macAddress"))
            deviceBean.deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceId"))
            deviceBean.date = cursor.getString(cursor.getColumnIndexOrThrow("date"))
        }
        cursor.close()
        return deviceBean
    }

    fun getDeviceId(): String {
        // Starts as "" and stays so when Device is empty; otherwise it takes the deviceId of the
        // first row.
        var deviceId = ""
        val cursor = database.rawQuery("select * from Device", null)
        if (cursor.moveToNext()) {
            deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceId"))
        }
        cursor.close()
        return deviceId
    }

    fun getDeviceMacAddress(): String {
        // Same first-row read as getDeviceId, for macAddress, returning "" when Device has no
        // rows.
        var macAddress = ""
        val cursor = database.rawQuery("select * from Device", null)
        if (cursor.moveToNext()) {
            macAddress = cursor.getString(cursor.getColumnIndexOrThrow("macAddress"))
        }
        cursor.close()
        return macAddress
    }

    fun getHardwareSettings(): HardwareBean {
        // Fills a HardwareBean from the first DeviceSet row; when the table is empty the bean is
        // returned without being filled.
        val cursor = database.rawQuery("select * from DeviceSet", null)
        val hardwareBean = HardwareBean()
        if (cursor.moveToNext()) {
            hardwareBean.macAddress = cursor.getString(cursor.getColumnIndexOrThrow("macAddress")) //mac地址
            hardwareBean.massagerStrength =
                cursor.getInt(cursor.getColumnIndexOrThrow("massagerStrength")) //振动强度
            hardwareBean.delaySet = cursor.getInt(cursor.getColumnIndexOrThrow("delaySet")) //震动延迟设置
            val index = cursor.getColumnIndexOrThrow("firmwareVersion")
            // A NULL firmwareVersion becomes the four-character text "null", because Kotlin's
            // null.toString() returns that string.
            hardwareBean.version = if (!cursor.isNull(index)) cursor.getString(index) else null.toString()
            cursor.close()
            return hardwareBean
        }
        cursor.close()
        return hardwareBean
    }

    fun getRecentMonitorDays(): List<MonitorDayBean> {
        // The inner query keeps the 15 rows with the latest measureYMD and the outer query
        // re-sorts them ascending, so the newest 15 days come back oldest first. With fewer than
        // 15 rows, all of them are returned.
        val cursor =
            database.rawQuery(//排序后的选择15条，再排序一次
                "select * from(select * from MonitorDay order by measureYMD DESC limit 15) order by measureYMD",
                null
            )
        val list: MutableList<MonitorDayBean> = ArrayList()
        while (cursor.moveToNext()) {
            val monitorDayBean = MonitorDayBean()
            monitorDayBean.createTime =
                cursor.getString(cursor.getColumnIndexOrThrow("createTime"))
            monitorDayBean.measureYMD =
                cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            monitorDayBean.day = cursor.getInt(cursor.getColumnIndexOrThrow("day"))
            monitorDayBean.snoreNum = cursor.getInt(cursor.getColumnIndexOrThrow("snoreNum"))
            monitorDayBean.deepDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("deepDuration"))
            monitorDayBean.lightDuration = cursor.getInt(
                cursor.getColumnIndexOrThrow("lightDuration")
            )
            monitorDayBean.massagerNum =
                cursor.getInt(cursor.getColumnIndexOrThrow("massagerNum"))
            list.add(monitorDayBean)
        }
        cursor.close()
        return list
    }

    fun getMonitorHoursForDay(ymd: String): List<MonitorHourBean> {
        // Uses the same noon-to-noon window and row mapping as getMonitorHours, so both return
        // identical lists for the same ymd.
        val sql = "select * from MonitorHour where measureTime>=? and measureTime<?"
        val args = arrayOf(
            "$ymd 12:00", StringUtil.stampToYMD(
                StringUtil.dateToStamp(ymd).toLong() + 1000 * 60 * 60 * 24
            ) + " 12:00"
        )
        val cursor = database.rawQuery(sql, args)
        val list: MutableList<MonitorHourBean> = ArrayList()
        while (cursor.moveToNext()) {
            val monitorHourBean = MonitorHourBean()
            monitorHourBean.createTime =
                cursor.getString(cursor.getColumnIndexOrThrow("createTime"))
            monitorHourBean.measureTime =
                cursor.getString(cursor.getColumnIndexOrThrow("measureTime"))
            monitorHourBean.measureYMD =
                cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            monitorHourBean.hour = cursor.getInt(cursor.getColumnIndexOrThrow("hour"))
            monitorHourBean.serialNumber =
                cursor.getInt(cursor.getColumnIndexOrThrow("serialNumber"))
            monitorHourBean.snoreNum = cursor.getInt(cursor.getColumnIndexOrThrow("snoreNum"))
            monitorHourBean.sleepType = cursor.getInt(cursor.getColumnIndexOrThrow("sleepType"))
            monitorHourBean.sleepPosture =
                cursor.getInt(cursor.getColumnIndexOrThrow("sleepPosture"))
            list.add(monitorHourBean)
        }
        cursor.close()
        return list
    }

    fun getComplexHourOnOrBefore(date: String): ComplexHourBean? {
        var complexHourBean: ComplexHourBean? = null
        val sql =
            "select * from ComplexHour where measureYMD<=? order by measureYMD DESC limit 1"
        // An empty date falls back to getTodayYMD(), so the noon rule decides which day counts as
        // the latest. The result is null when no ComplexHour row is on or before that date.
        val cursor = database.rawQuery(sql, arrayOf(if (date.isEmpty()) getTodayYMD() else date))
        if (cursor.moveToNext()) {
            complexHourBean = ComplexHourBean()
            complexHourBean.createTime =
                cursor.getString(cursor.getColumnIndexOrThrow("createTime"))
            complexHourBean.measureYMD =
                cursor.getString(cursor.getColumnIndexOrThrow("measureYMD"))
            complexHourBean.sleepMove =
                cursor.getInt(cursor.getColumnIndexOrThrow("sleepMove"))
            complexHourBean.deepDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("deepDuration"))
            complexHourBean.lightDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("lightDuration"))
            complexHourBean.awakeDuration =
                cursor.getInt(cursor.getColumnIndexOrThrow("awakeDuration"))
        }
        cursor.close()
        return complexHourBean
    }

    fun saveDevice(deviceBean: DeviceBean) {
        val values = ContentValues()
        values.put("appUid", deviceBean.appUid)
        values.put("deviceName", deviceBean.deviceName)
        values.put("macAddress", deviceBean.macAddress)
        values.put("deviceId", deviceBean.deviceId)
        values.put("date", deviceBean.date)
        // insert appends even if a device is already stored, since Device has no key. The
        // DeviceSet row added next uses the same macAddress.
        database.insert("Device", null, values)
        insertDeviceSet(database, deviceBean.macAddress)
    }


    /**
     * Writes every column explicitly, so massagerStrength is stored as 0 instead of the column
     * default of 1, and firmwareVersion starts as "1.0.0". It writes to the database passed in
     * rather than the field; saveDevice passes the field.
     */
    fun insertDeviceSet(database: SQLiteDatabase, macAddress: String?) {
        val values = ContentValues()
        values.put("macAddress", macAddress)
        values.put("massagerStrength", 0)
        values.put("delaySet", 0)
        values.put("firmwareVersion", "1.0.0")
        database.insert("DeviceSet", null, values)
    }

    fun saveMonitorDay(bean: MonitorDayBean) {
        val values = ContentValues()
        values.put("createTime", bean.createTime)
        values.put("measureYMD", bean.measureYMD)
        values.put("day", bean.day)
        values.put("snoreNum", bean.snoreNum)
        values.put("deepDuration", bean.deepDuration)
        values.put("lightDuration", bean.lightDuration)
        values.put("massagerNum", bean.massagerNum)
        // replace works as insert-or-replace on the measureYMD key, so saving a day that already
        // exists overwrites all of its columns.
        database.replace("MonitorDay", null, values)
    }

    fun saveMonitorHour(bean: MonitorHourBean) {
        val values = ContentValues()
        values.put("createTime", bean.createTime)
        values.put("measureTime", bean.measureTime)
        values.put("measureYMD", bean.measureYMD)
        values.put("hour", bean.hour)
        values.put("serialNumber", bean.serialNumber)
        values.put("snoreNum", bean.snoreNum)
        values.put("sleepType", bean.sleepType)
        values.put("sleepPosture", bean.sleepPosture)
        // Keyed on measureTime, so a second save for the same time point replaces the earlier row,
        // including its measureYMD.
        database.replace("MonitorHour", null, values)
    }

    fun saveComplexHour(bean: ComplexHourBean) {
        val values = ContentValues()
        values.put("createTime", bean.createTime)
        values.put("measureYMD", bean.measureYMD)
        values.put("sleepMove", bean.sleepMove)
        values.put("deepDuration", bean.deepDuration)
        values.put("lightDuration", bean.lightDuration)
        values.put("awakeDuration", bean.awakeDuration)
        // One row per measureYMD; saving the same date again replaces the whole row.
        database.replace("ComplexHour", null, values)
    }

    fun saveCurrentDay(bean: CurrentDayBean) {
        val values = ContentValues()
        values.put("createTime", bean.createTime)
        values.put("measureYMD", bean.measureYMD)
        values.put("snoreDuration", bean.snoreDuration)
        values.put("snoreNum", bean.snoreNum)
        values.put("snoreLevel", bean.snoreLevel)
        values.put("massagerScore", bean.massagerScore)
        values.put("massagerNum", bean.massagerNum)
        values.put("sleepDuration", bean.sleepDuration)
        values.put("sleepScore", bean.sleepScore)
        // replace on the measureYMD key keeps a single CurrentDay row per date, and getCurrentDay
        // reads back the latest of them.
        database.replace("CurrentDay", null, values)
    }

    /**设备设置表字段*/
    fun updateDeviceSetField(key: String, i: Int) {
        // Sets column key to i on every DeviceSet row, since there is no WHERE clause. key and i
        // are placed into the SQL text directly, so key must be a DeviceSet integer column such as
        // massagerStrength or delaySet.
        val sql = "update DeviceSet set $key=$i"
        database.execSQL(sql)
    }
}
