package com.ixrivio.massager.ui

import android.view.View
import android.widget.TextView
import app.databinding.ActivityAboutBindingImpl
import com.ixrivio.massager.R
import com.ixrivio.massager.idle
import com.ixrivio.massager.ui.set.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun theSettingsTabLeadsToAboutAndThePrivacyPolicy() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb_set).performClick()
        idle()
        main.findViewById<View>(R.id.tv_about_us).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.tv_privacy).performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(privacy.getString(R.string.words_privacy), privacy.findViewById<TextView>(R.id.tv_content).text.toString())
        privacy.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndLinksThePolicy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val binding = about.mDatabind as ActivityAboutBindingImpl
        assertTrue(binding.descriptionText.text.toString().startsWith("V1.0.0"))
        assertEquals(View.VISIBLE, binding.versionText.visibility)
        binding.actionText.performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        binding.iconView.performClick()
        assertTrue(about.isFinishing)
    }
}
