package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import com.ixrivio.massager.R

/**
 * The constructor asserts context is non-null with !!, so a null context throws before any dialog
 * exists.
 */
class SynchronizeDialog(context: Context?, themeResId: Int) :
    Dialog(context!!, themeResId) {
    /**
     * This override leaves the body empty, so focus changes do nothing here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    override fun dismiss() {
        // Close two seconds after the request
        val handler = Handler(Looper.getMainLooper())
        // The delay is 2000 ms, and the actual dismissal runs later on the main looper. isShowing
        // stays true until then, and calling dismiss again queues another delayed close. A window
        // already removed with its finished activity is not dismissed again.
        handler.postDelayed({
            if (currentInstance === this) currentInstance = null
            if (window?.decorView?.isAttachedToWindow == true) super@SynchronizeDialog.dismiss()
        }, 2000)
    }

    companion object {
        var currentInstance: SynchronizeDialog? = null

        fun create(context: Context?): SynchronizeDialog? {
            // Each call replaces currentInstance, so the companion only tracks the most recently
            // created dialog, until it closes.
            currentInstance = SynchronizeDialog(context, R.style.dialogStyle)
            currentInstance?.setCanceledOnTouchOutside(false)
            currentInstance?.setCancelable(false)
            currentInstance?.setContentView(R.layout.synchronize_dialog)
            val window = currentInstance?.window
            // A dialog built with setContentView has a window, so the !! holds here.
            window!!.attributes.gravity = Gravity.CENTER
            currentInstance?.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            currentInstance?.window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return currentInstance
        }
    }
}
