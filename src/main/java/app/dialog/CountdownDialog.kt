/*
 * Shows a tip dialog whose confirm text is handed to a TimeCount timer, and which closes only
 * through that confirm view. findView runs from onCreateView, binds the views and creates the
 * timer from the current time value, so setTime must be called before the view is created.
 * setupWindow then sizes the window, applies the title and any optional text, color or gravity
 * overrides, and starts the timer. onDestroyView cancels the timer when the view goes away.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixrivio.massager.R
import com.ixrivio.massager.util.TimeCount

class CountdownDialog : DialogFragment() {
    private var confirmView: TextView? = null
    private var anchorView: View? = null
    private var timer: TimeCount? = null
    private var titleView: TextView? = null
    private var message: String? = null
    private var textColor = 0
    private var gravity = 0
    private var title: String? = null
    /**
     * This default total goes to TimeCount together with the fixed 1000L interval from
     * createTimer, and it is read only when the view is created.
     */
    private var time: Long = 10000

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.add_tips, viewGroup, false)
        findView(view)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupWindow()
    }

    private fun setupWindow() {
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.getWindow() ?: return
        window.getAttributes().alpha = 1.0f
        window.getAttributes().dimAmount = 0.5f
        window.getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        // With the line above, neither the back key nor an outside tap closes the dialog, so only
        // the confirm view can.
        dialog.setCancelable(false)
        titleView?.text = title
        if (message != null && message!!.length > 0) {
            confirmView?.text = message
        }
        // Zero means no color was set; a positive value is used as a color resource id, not as a
        // color value.
        if (textColor > 0) {
            confirmView?.setTextColor(resources.getColor(textColor))
        }
        if (gravity > 0) {
            titleView?.gravity = gravity
        }
        timer?.start()
    }

    private fun findView(view: View) {
        titleView = view.findViewById(R.id.tv_content)
        confirmView = view.findViewById(R.id.tv_confirm)
        confirmView?.setOnClickListener { view: View -> this.onConfirmClick(view) }
        createTimer(confirmView!!)
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    fun createTimer(textView: TextView) {
        timer = TimeCount(textView, time, 1000L)
    }

    fun setTime(time: Long) {
        this.time = time
    }

    fun setTitle(title: String?) {
        this.title = title
    }
}
