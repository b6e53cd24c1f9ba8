/*
 * Sets up the app's SQLite database file and builds its six tables the first time that file is
 * created. The Device table holds bound devices and DeviceSet holds their settings. CurrentDay,
 * ComplexHour and MonitorDay are keyed by measureYMD, and MonitorHour is keyed by measureTime. A
 * caller that writes with replace therefore overwrites any row that has the same key. Opening
 * writableDatabase on the helper triggers onCreate on first use, so the tables exist before any
 * query runs.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Passing null as the cursor factory makes queries use SQLiteDatabase's default cursor type.
 */
class MassagerDatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object{
        const val DATABASE_NAME = "massager.db"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade rather than onCreate when it
         * opens an existing file.
         */
        const val DATABASE_VERSION = 1
    }

    /**
     * Runs only when the database file is first created, and IF NOT EXISTS leaves any table that
     * already exists unchanged. Date and time columns are VARCHAR, so every range or ORDER BY on
     * them compares text rather than dates. Device has no primary key. DeviceSet's defaults
     * (strength 1, delay 0) apply only to inserts that leave those columns out.
     */
    override fun onCreate(db: SQLiteDatabase) {
        //用于存储设备
        db.execSQL("CREATE TABLE IF NOT EXISTS Device(appUid VARCHAR(15)," +
                "deviceName VARCHAR(64)," +
                "macAddress VARCHAR(18)," +
                "deviceId VARCHAR(20)," +
                "date VARCHAR(15))")

        //当日监测数据
        db.execSQL("CREATE TABLE IF NOT EXISTS CurrentDay(createTime VARCHAR(15)," +
                "measureYMD VARCHAR(15) PRIMARY KEY," +         //统计时间
                "snoreDuration INTEGER," +                      //打呼噜时间
                "snoreNum INTEGER," +                           //打呼噜次数
                "snoreLevel INTEGER," +                         //打呼噜等级
                "massagerScore INTEGER," +                      //舒压分数
                "massagerNum INTEGER," +                        //舒压次数
                "sleepDuration INTEGER," +                      //睡眠时长
                "sleepScore INTEGER)")                          //睡眠质量分数

        //睡眠统计数据
        db.execSQL("CREATE TABLE IF NOT EXISTS ComplexHour(createTime VARCHAR(15)," +
                "measureYMD VARCHAR(15) PRIMARY KEY," +         //统计时间
                "sleepMove INTEGER," +                          //睡眠翻身次数
                "deepDuration INTEGER," +                       //深睡时长
                "lightDuration INTEGER," +                      //浅睡时长
                "awakeDuration INTEGER)")                       //清醒时长

        //睡眠监测数据（小时）
        db.execSQL("CREATE TABLE IF NOT EXISTS MonitorHour(createTime VARCHAR(15)," +
                "measureYMD VARCHAR(15)," +                   //统计时间
                "measureTime VARCHAR(15) PRIMARY KEY," +      //统计时间点
                "hour INTEGER ," +                            //小时数
                "serialNumber INTEGER," +                     //序号
                "snoreNum INTEGER," +                         //打鼾次数
                "sleepType INTEGER," +                        //睡眠阶段
                "sleepPosture INTEGER)")                      //睡眠姿势

        //日睡眠监测数据
        db.execSQL("CREATE TABLE IF NOT EXISTS MonitorDay(createTime VARCHAR(15)," +
                "measureYMD VARCHAR(15) PRIMARY KEY," +          //统计时间
                "day INTEGER," +                                  //当前日期 DD
                "snoreNum INTEGER," +                             //鼾声次数
                "deepDuration INTEGER," +                         //深睡时长
                "lightDuration INTEGER," +                        //浅睡时长
                "massagerNum INTEGER)")                           //舒压次数

        //设置类
        db.execSQL("CREATE TABLE IF NOT EXISTS DeviceSet(macAddress VARCHAR(18)," +
                "massagerStrength INTEGER default 1," +             //按摩强度
                "delaySet INTEGER default 0," +                     //延迟设置
                "firmwareVersion VARCHAR(8))")                      //固件版本号
    }

    /**
     * This method is empty, so after a version change existing files keep their old tables and
     * columns. Schema edits in onCreate therefore reach only databases created from scratch.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
