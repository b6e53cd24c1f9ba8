/*
 * Shows a fixed-width message card titled with the fragment tag, which closes either through its
 * back icon or on a tap outside. findView runs from onCreateView and binds the title, back icon
 * and message views. onViewCreated then runs setupWindow, which sizes the window, fills in the
 * texts and wires up the back icon.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixrivio.massager.R
import com.ixrivio.massager.util.StringUtil

class TipsDialog : DialogFragment() {
    /**
     * 标题
     */
    private var titleView: TextView? = null

    /**
     * 返回
     */
    private var backButton: ImageView? = null

    /**
     * 提示信息
     */
    private var messageView: TextView? = null
    /**
     * This starts empty. setMessage must be called before the dialog is shown, and an empty value
     * leaves the layout's message text in place.
     */
    private var message: String = ""


    fun setMessage(msg: String) {
        this.message = msg
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_tips, viewGroup, false)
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
        window.getAttributes().width = StringUtil.dp2px(280f)
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        titleView?.setText(tag)
        if (message.length > 0) {
            messageView?.setText(message)
        }
        // The back icon is wired here rather than in findView, so it responds only after
        // onViewCreated has run. The layout must contain iv_back, or this line throws.
        backButton!!.setOnClickListener { view: View -> this.onBackClick(view) }
    }

    private fun findView(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        backButton = view.findViewById(R.id.iv_back)
        messageView = view.findViewById(R.id.tv_message)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }
}
