package com.ixrivio.massager.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.dialog.LoadingHelper
import app.dialog.ToastDialog
import com.ixrivio.mvvm.base.activity.BaseVmDbActivity
import com.ixrivio.mvvm.base.viewmodel.BaseViewModel

/**
 *
 *  Activity基类
 *
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        LoadingHelper.show(this, message)
    }

    override fun dismissLoading() {
        LoadingHelper.dismiss(this)
    }

    fun showToast(msg: String){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The dialog auto-closes after 10000 ms on the main looper unless it was hidden first; a
     * call-site dismiss before then leaves the delayed check harmless.
     */
    fun showTimedLoading(fm: FragmentManager, msg: String) {
        val toastDialog = ToastDialog()
        toastDialog.show(fm, msg)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The handler still holds the dialog after the activity finishes, so this runs up to
            // ten seconds later regardless: a dialog already gone with its activity is left, and
            // one whose activity has been left is closed even after its state was saved.
            if (toastDialog.isAdded && !toastDialog.isHidden) {
                toastDialog.dismissAllowingStateLoss()
            }
        }, 10000)
    }

    /**
     * Every resource lookup resets the configuration to defaults, so system font scale and similar
     * user settings are ignored in this activity.
     */
    override fun getResources(): Resources? {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }
}
