package app.database

import com.ixrivio.massager.base.App

/**
 * Owns the one SleepDao of the app (the bound device and its records).
 */
class DeviceManager private constructor() {
    private var sleepDao: SleepDao? = null

    /**
     * Drops the DAO without closing it: SleepDao.close() is what calls this.
     */
    fun release() {
        sleepDao = null
    }

    companion object {
        /**
         * Built eagerly, but the DAO stays null until init() runs, so getSleepDao() returns null
         * before start-up.
         */
        val instance = DeviceManager()

        /**
         * Opens the DAO on the app's database (at start-up).
         */
        fun init() {
            instance.sleepDao = SleepDao(App.instance)
        }

        fun getSleepDao(): SleepDao? = instance.sleepDao

        /**
         * Same DAO as getSleepDao(); the bound device is read through it.
         */
        fun getCurrentDevice(): SleepDao? = getSleepDao()
    }
}
