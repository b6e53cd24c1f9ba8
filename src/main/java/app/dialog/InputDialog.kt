/*
 * Collects one line of text in a fixed-width dialog and reports it through a confirm listener, or
 * reports a cancel through a separate listener. onCreateView inflates the layout, and findView
 * binds the views and buttons. onViewCreated then runs setupWindow, which sizes the window and
 * fills in the title from the fragment tag, the starting input and any button labels. All setters
 * only store values that setupWindow reads, so they must be called before the dialog is shown.
 * Confirm closes the dialog only when the input is non-empty; otherwise a toast appears and the
 * dialog stays open.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.ixrivio.massager.R
import com.ixrivio.massager.util.StringUtil

class InputDialog : DialogFragment() {
    /**
     * 标题
     */
    private var titleView: TextView? = null

    /**
     * 输入
     */
    private var inputView: EditText? = null

    /**
     * 确认
     */
    private var confirmView: TextView? = null

    /**
     * 取消
     */
    private var cancelView: TextView? = null
    private var initialText: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var confirmListener: OnInputConfirmListener? = null
    private var cancelListener: OnInputCancelListener? = null
    /**
     * minLength, maxLength and allowEmpty are never read.
     */
    private var minLength = 0
    private var maxLength = 0
    private var allowEmpty = false

    interface OnInputConfirmListener {
        /**
         * 确认输入
         *
         * @param text text
         */
        fun onInputConfirm(text: String)
    }

    interface OnInputCancelListener {
        /**
         * 取消输入
         */
        fun onCancel()
    }

    fun setInitialText(text: String?) {
        initialText = text
    }

    fun setCancelText(text: String?) {
        cancelText = text
    }

    fun setConfirmText(text: String?) {
        confirmText = text
    }

    fun setConfirmListener(listener: OnInputConfirmListener) {
        confirmListener = listener
    }

    /**
     * Null is accepted, and cancelling then only closes the dialog.
     */
    fun setCancelListener(listener: OnInputCancelListener?) {
        cancelListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_input, viewGroup, false)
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
        window.getAttributes().width = StringUtil.dp2px(260f)
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only an outside tap is blocked here, so the back key can still cancel; onCancel then
        // tells cancelListener.
        dialog.setCanceledOnTouchOutside(false)
        titleView?.text = tag
        // Passing null to setText leaves the field empty.
        inputView?.setText(initialText)
        if (cancelText != null && cancelText!!.length > 0) {
            cancelView?.text = cancelText
        }
        if (confirmText != null && confirmText!!.length > 0) {
            confirmView?.text = confirmText
        }
    }

    /**
     * 标题
     * 输入
     * 确认
     * 取消
     *
     * @param view view
     */
    private fun findView(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        inputView = view.findViewById(R.id.et_content)
        confirmView = view.findViewById(R.id.tv_confirm)
        cancelView = view.findViewById(R.id.tv_cancel)
        cancelView?.setOnClickListener { view: View -> this.onCancelClick(view) }
        confirmView?.setOnClickListener { view: View -> this.onConfirmClick(view) }
    }

    /**
     * A dismiss() from the buttons does not reach onCancel, so the cancel button calls the
     * listener itself and neither path reports twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel()
    }

    private fun onCancelClick(view: View) {
        if (cancelListener != null) {
            cancelListener!!.onCancel()
        }
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Any non-empty text passes, even spaces alone. For example, "  " has length 2 and is
        // confirmed, while "" shows the toast and keeps the dialog open.
        if (inputView?.getText().toString().length > 0) {
            if (confirmListener != null) {
                // The text is read again after the check, and the listener runs before dismiss.
                confirmListener!!.onInputConfirm(inputView?.getText().toString())
            }
            dismiss()
        } else {
            Toast.makeText(getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show()
        }
    }
}
