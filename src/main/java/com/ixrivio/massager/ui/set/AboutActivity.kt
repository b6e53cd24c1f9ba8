/*
 * Sets the version text in the view model. Its handler finishes the screen on the icon and opens
 * AgreementActivity on the text.
 */
package com.ixrivio.massager.ui.set

import android.content.Intent
import android.os.Bundle
import app.databinding.ActivityAboutBinding
import app.viewmodel.StatusViewModel
import com.ixrivio.massager.base.BaseActivity
import com.ixrivio.massager.util.VersionUtil

/**
 * About screen: app version (with the version code on debug builds) and the user agreement link.
 */
class AboutActivity : BaseActivity<StatusViewModel, ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(AboutHandler())
        var version = "V" + VersionUtil.getVersionName(this)
        // The text is V and the version name, followed on debug builds by the version code in
        // parentheses.
        if (VersionUtil.isDebugApp(this)) version += " (" + VersionUtil.getCode(this) + ")"
        mViewModel.description.set(version)
        mViewModel.visible.set(true)
    }

    inner class AboutHandler {
        fun onIconClick() {
            finish()
        }

        fun onTextClick() {
            startActivity(Intent(this@AboutActivity, AgreementActivity::class.java))
        }
    }
}
