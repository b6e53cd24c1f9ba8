/*
 * Shows a short message in a dialog sized to its content, with no buttons, and takes the text from
 * the fragment tag given when it is shown. onCreateView inflates the layout and binds the message
 * view, and onViewCreated sizes the window and fills in the text.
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

class ToastDialog : DialogFragment() {
    private var messageView: TextView? = null

    /**
     * @param inflater   层加载
     * @param viewGroup        ViewGroup
     * @param bundle            Bundle
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_toast, viewGroup, false)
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
        window.getAttributes().dimAmount = 0.4f
        window.getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog has no buttons, so it closes on an outside tap, on the back key, or when the
        // caller calls dismiss.
        dialog.setCanceledOnTouchOutside(true)
        messageView?.text = tag
    }

    private fun findView(view: View) {
        messageView = view.findViewById(R.id.tv_message)
    }
}
