/*
 * Asks the user to confirm a deletion in a fixed-width dialog that closes only through its two
 * buttons. findView runs from onCreateView and binds the content, cancel and confirm views and
 * their handlers. onViewCreated sizes the window, blocks closing by the back key or an outside
 * tap, and calls showTexts. The text setters and setListener only store values that are read at
 * that point, so they must be called before the dialog is shown. Confirm notifies the listener and
 * then dismisses, while cancel only dismisses.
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
import com.ixrivio.massager.util.StringUtil

class DeleteDialog : DialogFragment() {
    /**
     * 提示内容
     */
    private var contentView: TextView? = null

    /**
     * 取消
     */
    private var cancelView: TextView? = null

    /**
     * 确认
     */
    private var confirmView: TextView? = null
    private var contentText: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var listener: OnDeleteConfirmListener? = null

    interface OnDeleteConfirmListener {
        /**
         * 删除点击确认
         */
        fun onConfirm()
    }

    fun setContentText(text: String?) {
        contentText = text
    }

    fun setCancelText(text: String?) {
        cancelText = text
    }

    fun setConfirmText(confirmText: String?) {
        this.confirmText = confirmText
    }

    /**
     * A null listener is accepted, and confirm then just closes the dialog.
     */
    fun setListener(listener: OnDeleteConfirmListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_delete, viewGroup, false)
        findView(view)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.getWindow() ?: return
        window.getAttributes().alpha = 1.0f
        window.getAttributes().dimAmount = 0.5f
        window.getAttributes().width = StringUtil.dp2px(220f)
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        showTexts()
    }

    /**
     * Each text replaces the layout's own text only when it is non-null and non-empty, so passing
     * null or "" keeps whatever dialog_delete defines.
     */
    fun showTexts() {
        if (contentText != null && contentText!!.length > 0) {
            contentView?.text = contentText
        }
        if (cancelText != null && cancelText!!.length > 0) {
            cancelView?.text = cancelText
        }
        if (confirmText != null && confirmText!!.length > 0) {
            confirmView?.text = confirmText
        }
    }

    private fun findView(view: View) {
        contentView = view.findViewById(R.id.tv_content)
        cancelView = view.findViewById(R.id.tv_cancel)
        confirmView = view.findViewById(R.id.tv_confirm)
        cancelView?.setOnClickListener { view: View -> this.onCancelClick(view) }
        confirmView?.setOnClickListener { view: View -> this.onConfirmClick(view) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Only this path reaches the listener, never cancel, and the listener is called before the
     * dialog is dismissed.
     */
    private fun onConfirmClick(view: View) {
        if (listener != null) {
            listener!!.onConfirm()
        }
        dismiss()
    }
}
