/*
 * Reads and writes boolean flags, each under its own key in ConfigInitializer's preferences, plus
 * one in-memory requesting flag.
 */
package config

/**
 * Flags kept across launches. isRequesting() is not stored: it is true while a runtime-permission
 * request is showing.
 */
object PermissionChecker {
    private const val PRIVACY_AGREED = "privacyAgreed"
    private const val Z3_MODEL = "z3Model"
    private const val DEVICE_SELECTED = "deviceSelected"
    private const val TIPS_ENABLED = "tipsEnabled"
    private const val TIPS_DISMISSED = "tipsDismissed"

    /**
     * Volatile, so a write on one thread is seen by reads on others. It starts as false in each
     * new process.
     */
    @Volatile
    private var requesting = false

    /**
     * Resolved on each use, so ConfigInitializer.init must have run before any flag is read or
     * written.
     */
    private val preferences get() = ConfigInitializer.preferences

    /**
     * apply writes to disk in the background and returns at once; later reads in the process see
     * the new value right away.
     */
    private fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun isRequesting(): Boolean = requesting

    fun setRequesting(value: Boolean) {
        requesting = value
    }

    fun isPrivacyAgreed(): Boolean = preferences.getBoolean(PRIVACY_AGREED, false)

    fun setPrivacyAgreed(value: Boolean) = put(PRIVACY_AGREED, value)

    fun isZ3Model(): Boolean = preferences.getBoolean(Z3_MODEL, false)

    fun setZ3Model(value: Boolean) = put(Z3_MODEL, value)

    fun setDeviceSelected(value: Boolean) = put(DEVICE_SELECTED, value)

    /**
     * Tips default to on when never set, while the other flags read here default to off.
     */
    fun isTipsEnabled(): Boolean = preferences.getBoolean(TIPS_ENABLED, true)

    fun setTipsEnabled(value: Boolean) = put(TIPS_ENABLED, value)

    fun setTipsDismissed(value: Boolean) = put(TIPS_DISMISSED, value)
}
