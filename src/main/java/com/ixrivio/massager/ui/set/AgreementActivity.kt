package com.ixrivio.massager.ui.set

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityAgreementBinding
import com.ixrivio.massager.R

/**
 * The user agreement page, shipped in the app's assets.
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The page must exist in assets as agreement.html.
        showAssetPage(R.string.words_user_agreement, binding.webView, binding.progressBar, "agreement.html")
    }
}

/**
 * Shows [page] of the app's assets in [webView] under the title bar's [title]; the progress bar
 * shows until the page has loaded.
 */
fun Activity.showAssetPage(title: Int, webView: WebView, progressBar: View, page: String) {
    // The activity's layout must contain tv_title and iv_back, or findViewById returns null and
    // this throws.
    findViewById<TextView>(R.id.tv_title).setText(title)
    findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    // The progress bar stays visible until onPageFinished first runs and is never shown again.
    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            progressBar.visibility = View.GONE
        }
    }
    webView.loadUrl("file:///android_asset/$page")
}
