package com.ixrivio.massager.ui.set

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.ixrivio.massager.R
import com.ixrivio.massager.util.StringUtil
import config.PermissionChecker

/**
 * Usage guide with its video: the Z3 layout and video (Japanese video for a Japanese system) for
 * a Z3 massager, the Z2 ones otherwise.
 */
class ProductManualActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model decides both the layout and the video.
        val z3 = PermissionChecker.isZ3Model()
        setContentView(if (z3) R.layout.activity_product_manual_z3 else R.layout.activity_product_manual)
        findViewById<TextView>(R.id.tv_title).setText(R.string.words_use_guidance)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val video = when {
            !z3 -> R.raw.z2
            // startsWith("ja") matches every Japanese language tag, with or without a region.
            StringUtil.getSystemLanguage().startsWith("ja") -> R.raw.z3jp
            else -> R.raw.z3
        }
        val videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setVideoURI(Uri.parse("android.resource://$packageName/$video"))
        // Playback starts as soon as the screen opens.
        videoView.start()
    }
}
