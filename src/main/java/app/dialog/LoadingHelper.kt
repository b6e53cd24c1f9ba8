package app.dialog

import android.app.Activity

/**
 * Shows and dismisses the loading spinner (LoadingDialog) of an activity.
 */
object LoadingHelper {
    private var dialog: LoadingDialog? = null

    /**
     * The message is not shown: the spinner layout has no text.
     */
    fun show(activity: Activity, message: String) {
        if (activity.isFinishing || dialog?.isShowing == true) return
        dialog = LoadingDialog.create(activity)
        dialog?.setOwnerActivity(activity)
        dialog?.show()
    }

    fun dismiss(activity: Activity) {
        if (dialog?.ownerActivity == activity) {
            dialog?.dismiss()
            dialog = null
        }
    }
}
