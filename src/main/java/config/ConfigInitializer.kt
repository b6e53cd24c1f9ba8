/*
 * Holds the private config SharedPreferences.
 */
package config

import android.content.Context
import android.content.SharedPreferences
import com.ixrivio.massager.base.App

/**
 * Opens the store that keeps PermissionChecker's flags.
 */
object ConfigInitializer {
    lateinit var preferences: SharedPreferences
        private set

    /**
     * Must run before any read of preferences, which as a lateinit throws until it is set.
     */
    fun init() {
        preferences = App.instance.getSharedPreferences("config", Context.MODE_PRIVATE)
    }
}
