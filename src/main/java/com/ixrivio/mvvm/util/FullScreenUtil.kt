package com.ixrivio.mvvm.util

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Draws the activity under a transparent status bar.
 */
class FullScreenUtil private constructor() {

    /**
     * @param darkStatusText true gives dark status-bar icons, for light backgrounds
     */
    fun fullScreen(activity: Activity, darkStatusText: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN draws content under the status bar; LAYOUT_STABLE keeps insets steady
        // when bars change.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkStatusText) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Replaces any earlier system UI flags rather than adding to them.
        window.decorView.systemUiVisibility = flags
    }

    companion object {
        private val instance = FullScreenUtil()

        @JvmStatic
        fun getInstance(): FullScreenUtil = instance
    }
}
