package app.dialog

import android.content.Context
import android.app.Dialog
import android.view.Gravity
import com.ixrivio.massager.R
import com.ixrivio.massager.widget.LoadingView

/**
 * The constructor asserts context is non-null with !!. The loading animation starts on focus and
 * stops on dismiss.
 */
class LoadingDialog(context: Context?, themeResId: Int) :
    Dialog(context!!, themeResId) {
    private var loadingView: LoadingView? = null
    override fun dismiss() {
        if (loadingView != null) {
            loadingView!!.stopAnimation()
        }
        super.dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // currentInstance may refer to a newer dialog than this one, and its view is the one
        // looked up.
        if (currentInstance == null) {
            return
        }
        // The lookup runs on every focus change, so startAnimation can be called more than once.
        loadingView = currentInstance!!.findViewById(R.id.loading)
        if (loadingView != null) {
            loadingView!!.startAnimation()
        }
    }

    companion object {
        var currentInstance: LoadingDialog? = null

        /**
         * Each call replaces currentInstance. The dialog cannot be cancelled by the user, so
         * dismiss must be called explicitly.
         */
        fun create(context: Context?): LoadingDialog? {
            currentInstance = LoadingDialog(context, R.style.dialogStyle)
            currentInstance?.setCanceledOnTouchOutside(false)
            currentInstance?.setCancelable(false)
            currentInstance?.setContentView(R.layout.load_progress_dialog)
            val window = currentInstance?.window
            window!!.attributes.gravity = Gravity.CENTER
            return currentInstance
        }
    }
}
