package com.ixrivio.massager.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixrivio.massager.R
import com.ixrivio.massager.util.StringUtil
import com.ixrivio.mvvm.util.FullScreenUtil
import com.ixrivio.mvvm.util.putExtras
import config.PermissionChecker
import dialog.AgreementDialog

/**
 * 启动页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenUtil.getInstance().fullScreen(this, true)
        setContentView(R.layout.activity_splash)

        when {
            // Once the privacy agreement is recorded as accepted, the splash skips the dialog and
            // goes straight on after the delay. The dialog is shown only to users whose system
            // language contains "zh".
            PermissionChecker.isPrivacyAgreed() -> navigateAfterDelay()
            StringUtil.getSystemLanguage().contains("zh") -> showAgreementDialog()
            else -> navigateAfterDelay()
        }
    }

    private fun navigateAfterDelay() {
        // The delayed post keeps the layout on screen for SPLASH_DELAY_MS (200 ms) before
        // MainActivity starts and the splash finishes.
        mainHandler.postDelayed({ navigateToMain(this) }, SPLASH_DELAY_MS)
    }

    private fun showAgreementDialog() {
        AgreementDialog().apply {
            setOnAgreeListener(object : AgreementDialog.AgreeListener {
                override fun onAgree() {
                    // The flag is written as true on agree, so the first branch in onCreate
                    // applies on later launches.
                    PermissionChecker.setPrivacyAgreed(true)
                    this@SplashActivity.startActivity(
                        putExtras(Intent(this@SplashActivity, MainActivity::class.java))
                    )
                    this@SplashActivity.finish()
                }
            })
            setOnDisagreeListener(object : AgreementDialog.DisagreeListener {
                override fun onDisagree() {
                    // Redmi and Xiaomi devices keep the app open when the user declines
                    if (Build.BRAND != "Redmi" && Build.BRAND != "Xiaomi") {
                        // On devices branded "Redmi" or "Xiaomi", declining leaves the splash
                        // open. On every other brand it closes.
                        this@SplashActivity.finish()
                    }
                }
            })
        }.show(this.supportFragmentManager, "")
    }

    private fun navigateToMain(activity: SplashActivity) {
        activity.startActivity(putExtras(Intent(activity, MainActivity::class.java)))
        activity.finish()
    }

    companion object {
        private const val SPLASH_DELAY_MS = 200L
    }
}
