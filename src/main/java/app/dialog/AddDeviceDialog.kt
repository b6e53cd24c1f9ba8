/*
 * Lets the user enter a name for a device whose MAC address was set beforehand, and passes the
 * typed name to a listener. onCreateView inflates the layout, and findView binds the views and
 * their click handlers. onViewCreated then runs setupWindow, which sizes the window and fills the
 * title from the fragment tag and the MAC text from macAddress. setMacAddress and setListener must
 * be called before the dialog is shown, because their values are read only at that point. The
 * confirm button sends the name and closes the dialog; the close icon only closes it.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixrivio.massager.R
import com.ixrivio.massager.util.StringUtil

class AddDeviceDialog : DialogFragment() {
    /**
     * 标题
     */
    private var titleView: TextView? = null

    private var nameInput: EditText? = null

    /**
     * MAC地址显示
     */
    private var macView: TextView? = null

    /**
     * 确认
     */
    private var confirmButton: Button? = null

    /**
     * 关闭
     */
    private var closeButton: ImageView? = null
    private var macAddress: String? = null
    private var listener: OnDeviceConfirmListener? = null

    interface OnDeviceConfirmListener {
        /**
         * 添加设备点击确认
         *
         * @param str str
         */
        fun onDeviceConfirm(str: String)
    }

    /**
     * The value is only stored here and is copied to the text view in setupWindow, so calling this
     * after the dialog opens does not change what it shows.
     */
    fun setMacAddress(str: String?) {
        macAddress = str
    }

    fun setListener(listener: OnDeviceConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_add_device, viewGroup, false)
        findView(view)
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupWindow()
    }

    fun setupWindow() {
        val dialog: Dialog = dialog ?: return
        val window: Window = dialog.getWindow() ?: return
        window.getAttributes().alpha = 1.0f
        window.getAttributes().dimAmount = 0.5f
        window.getAttributes().width = StringUtil.dp2px(297f)
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An outside tap does not close the dialog, but the back key still can, and that path
        // never reaches the listener.
        dialog.setCanceledOnTouchOutside(false)
        titleView?.text = tag
        macView?.text = macAddress
    }

    fun findView(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        nameInput = view.findViewById(R.id.et_name)
        macView = view.findViewById(R.id.tv_mac)
        confirmButton = view.findViewById(R.id.bt_confirm)
        closeButton = view.findViewById(R.id.iv_cancel)
        closeButton?.setOnClickListener { view: View -> this.onCloseClick(view) }
        confirmButton?.setOnClickListener { view: View -> this.onConfirmClick(view) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        if (listener != null) {
            // The name is passed on as typed, with no check for empty text, and the listener runs
            // before dismiss.
            listener!!.onDeviceConfirm(nameInput?.text.toString())
        }
        dismiss()
    }
}
