/*
 * Shows the privacy-policy layout, sets its title and makes the back arrow finish the activity.
 */
package com.ixrivio.massager.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrivio.massager.R

/**
 * The privacy policy page.
 */
class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        // The tv_title and iv_back ids are the same ones showAssetPage looks up for the agreement
        // and help pages.
        findViewById<TextView>(R.id.tv_title).setText(R.string.words_privacy_policy)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
