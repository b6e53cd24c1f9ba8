/*
 * Checks MainActivity's bottom tabs and the home sleep report when no data exist. Switching tabs
 * must reuse fragments: each is added on its first visit and later only hidden or shown. With no
 * records the report shows placeholders, and its icon opens the product guide.
 */
package com.ixrivio.massager.ui.home

import android.view.View
import app.databinding.SleepReportBinding
import com.ixrivio.massager.R
import com.ixrivio.massager.idle
import com.ixrivio.massager.ui.MainActivity
import com.ixrivio.massager.ui.device.DeviceBindFragment
import com.ixrivio.massager.ui.set.ProductManualActivity
import com.ixrivio.massager.ui.set.SetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity's tabs and the home report as it opens with no data. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun theTabsAreMadeOnceAndThenShownOrHidden() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf(R.id.rb_device, R.id.rb_set, R.id.rb_home, R.id.rb_device, R.id.rb_set)
        // After each click exactly one fragment may be visible; single throws if none or several
        // are.
        val shown = tabs.map { tab ->
            main.findViewById<View>(tab).performClick()
            idle()
            main.supportFragmentManager.fragments.single { !it.isHidden }
        }
        // Five clicks across three tabs leave three fragments, so revisits add nothing.
        assertEquals(3, main.supportFragmentManager.fragments.size)
        assertTrue(shown[0] is DeviceBindFragment && shown[1] is SetFragment && shown[2] is HomeFragment)
        // Revisited tabs return the very same instances.
        assertSame(shown[0], shown[3])
        assertSame(shown[1], shown[4])
    }

    @Test
    fun withoutDataTheReportIsEmptyAndItsIconOpensTheGuide() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val report = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().mDatabind as SleepReportBinding
        // With no data the report uses "--" placeholders, a zero count, a hidden hour value and no
        // visible loading text.
        assertEquals("--", report.titleValue.text.toString())
        assertEquals("0", report.snoringNumberValue.text.toString())
        assertEquals("--", report.snoringLevelValue.text.toString())
        assertEquals(View.GONE, report.snoringHourValue.visibility)
        assertFalse(report.loadingText.visibility == View.VISIBLE)
        report.iconImage.performClick()
        assertEquals(ProductManualActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
