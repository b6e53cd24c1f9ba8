/*
 * Shows the bundled help page through showAssetPage, which sets the title and back arrow and hides
 * the progress bar once the page has loaded.
 */
package com.ixrivio.massager.ui.set

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityHelperBinding
import com.ixrivio.massager.R

/**
 * The help page, shipped in the app's assets.
 */
class HelperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHelperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout must contain tv_title and iv_back, because showAssetPage looks them up on the
        // activity.
        showAssetPage(R.string.words_get_help, binding.webView, binding.progressBar, "helper.html")
    }
}
