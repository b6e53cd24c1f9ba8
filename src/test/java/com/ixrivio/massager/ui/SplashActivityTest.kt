/*
 * Drives SplashActivity through Robolectric and checks where it leads. Without an agreement dialog
 * it starts MainActivity after a short delay. Under the zh-rCN qualifier a first launch shows an
 * AgreementDialog, and its confirm or cancel decides between MainActivity and closing. Each test
 * builds fresh activities with launch() and reads the next started activity through started().
 */
package com.ixrivio.massager.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixrivio.massager.R
import com.ixrivio.massager.idle
import com.ixrivio.massager.shownDialog
import config.PermissionChecker
import dialog.AgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Runs the activity through setup() and then idle(), so work posted during creation, such as
     * showing a dialog, has happened before the test looks.
     */
    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        return splash
    }

    /**
     * Takes the next started activity from the shadow queue, so each call consumes one start; it
     * is null when nothing was started.
     */
    private fun started(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun theSplashGoesOnToTheMainScreen() {
        val splash = launch()
        assertTrue(splash.supportFragmentManager.fragments.isEmpty())
        // Advancing the main looper by 200 ms is what lets the delayed hand-off to MainActivity
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, started(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun aChineseFirstLaunchAsksForTheAgreementOnce() {
        val splash = launch()
        val dialog = splash.shownDialog as AgreementDialog
        val links = dialog.requireDialog().findViewById<TextView>(R.id.tv_content1).text as Spanned
        val spans = links.getSpans(0, links.length, ClickableSpan::class.java)
        // The span texts are sorted by where they sit in the content, so the check requires the
        // user agreement link to come before the privacy policy link.
        assertEquals(listOf(splash.getString(R.string.words_user_agreement), splash.getString(R.string.words_privacy_policy)),
            spans.map { links.subSequence(links.getSpanStart(it), links.getSpanEnd(it)).toString() }.sortedBy { links.indexOf(it) })
        spans.first().onClick(View(splash))
        assertEquals(PrivacyActivity::class.java.name, started(splash))

        dialog.requireDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(MainActivity::class.java.name, started(splash))
        assertTrue(PermissionChecker.isPrivacyAgreed())
        // A second launch shows no fragment, which is how the test proves the agreement is asked
        // for only once.
        assertTrue(launch().supportFragmentManager.fragments.isEmpty())
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun decliningTheAgreementClosesTheApp() {
        val splash = launch()
        splash.shownDialog.requireDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertNull(started(splash))
        assertFalse(PermissionChecker.isPrivacyAgreed())

        // except on the two brands the code names, where the splash stays
        ShadowBuild.setBrand("Xiaomi")
        // With the brand changed through ShadowBuild, cancelling leaves this splash open instead
        // of finishing it.
        val kept = launch()
        kept.shownDialog.requireDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(kept.isFinishing)
    }
}
