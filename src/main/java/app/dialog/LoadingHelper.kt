package app.dialog

import android.app.Activity

/**
 * Shows and dismisses the loading spinner (LoadingDialog, which tracks the one it made last) of an
 * activity.
 */
object LoadingHelper {

    /**
     * The message is not shown: the spinner layout has no text.
     */
    fun show(activity: Activity, message: String) {
        // create may return null; then nothing is shown.
        LoadingDialog.create(activity)?.show()
    }

    fun dismiss(activity: Activity) {
        // Dismisses the last spinner created, whichever activity made it.
        LoadingDialog.currentInstance?.dismiss()
    }
}
