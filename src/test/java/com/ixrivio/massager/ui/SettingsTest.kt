/*
 * Checks the settings tab's links and the pages they open. Robolectric records started activities
 * without launching them, so each page is built from the recorded intent. Its WebView does not
 * really load, so the test calls onPageFinished itself to see the progress bar hidden.
 */
package com.ixrivio.massager.ui

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import app.databinding.ActivityAboutBindingImpl
import com.ixrivio.massager.R
import com.ixrivio.massager.idle
import com.ixrivio.massager.ui.set.AboutActivity
import com.ixrivio.massager.ui.set.AgreementActivity
import com.ixrivio.massager.ui.set.HelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Opens the page that [from] started: it loads its asset page and hides its progress bar once loaded. */
    private fun assertPageLoads(from: Activity, page: String, title: Int) {
        val intent = shadowOf(from).nextStartedActivity
        // The activity class is taken from the intent's component, so one helper serves every
        // asset page.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        assertEquals(screen.getString(title), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val webView = screen.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("file:///android_asset/$page", url)
        val progress = screen.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        // The progress bar stays visible until the page client reports the page finished.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(View.GONE, progress.visibility)
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theSettingsTabLeadsToAboutHelpAndThePrivacyPolicy() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb_set).performClick()
        idle()
        main.findViewById<View>(R.id.tv_about_us).performClick()
        // nextStartedActivity removes the intent from the queue, so the next check sees only the
        // following start.
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.tv_helper).performClick()
        // peek leaves the intent queued, so assertPageLoads can still take it with
        // nextStartedActivity.
        assertEquals(HelperActivity::class.java.name, shadowOf(main).peekNextStartedActivity().component!!.className)
        assertPageLoads(main, "helper.html", R.string.words_get_help)
        main.findViewById<View>(R.id.tv_privacy).performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // PrivacyActivity is built without the recorded intent and still shows its text.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(privacy.getString(R.string.words_privacy), privacy.findViewById<TextView>(R.id.tv_content).text.toString())
        privacy.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndLinksTheAgreement() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val binding = about.mDatabind as ActivityAboutBindingImpl
        // The description text must begin with the version name the test expects.
        assertTrue(binding.descriptionText.text.toString().startsWith("V1.0.0"))
        assertEquals(View.VISIBLE, binding.appNameText.visibility)
        binding.actionText.performClick()
        // The agreement intent is peeked for the same reason as the help page, so assertPageLoads
        // can consume it.
        assertEquals(AgreementActivity::class.java.name, shadowOf(about).peekNextStartedActivity().component!!.className)
        assertPageLoads(about, "agreement.html", R.string.words_user_agreement)
        binding.backIcon.performClick()
        assertTrue(about.isFinishing)
    }
}
