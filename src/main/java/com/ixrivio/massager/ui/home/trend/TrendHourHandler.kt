package com.ixrivio.massager.ui.home.trend

/**
 * Clicks of the hourly trend page (fragment_trend_hour).
 */
interface TrendHourHandler {
    /** The date at the top was tapped: pick another night. */
    fun onSummaryClick()
}
