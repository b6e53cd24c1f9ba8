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
        if (currentInstance === this) currentInstance = null
        super.dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Nothing is looked up once no dialog is current; the view looked up is this dialog's own.
        if (currentInstance == null) {
            return
        }
        // The lookup runs on every focus change, so startAnimation can be called more than once.
        loadingView = findViewById(R.id.loading)
        if (loadingView != null) {
            loadingView!!.startAnimation()
        }
    }

    companion object {
        var currentInstance: LoadingDialog? = null

        /**
         * Each call replaces currentInstance, which dismiss clears. The dialog cannot be cancelled
         * by the user, so dismiss must be called explicitly.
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
