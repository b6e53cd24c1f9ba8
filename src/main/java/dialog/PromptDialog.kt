/*
 * Collects a message and two optional button callbacks in a Builder whose setters return the
 * builder itself. create() then reads them into a new Dialog each time it is called, sized to 280
 * dp with a transparent window background.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.databinding.DialogMessageBinding
import com.ixrivio.massager.R
import com.ixrivio.massager.util.StringUtil

/**
 * A message with confirm and cancel (layout dialog_message), built like an AlertDialog.
 */
class PromptDialog {

    class Builder(private val context: Context) {
        private var message: String = ""
        private var positive: ((DialogInterface, Int) -> Unit)? = null
        private var negative: ((DialogInterface, Int) -> Unit)? = null

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setPositiveButton(listener: (DialogInterface, Int) -> Unit): Builder = apply { positive = listener }

        fun setNegativeButton(listener: (DialogInterface, Int) -> Unit): Builder = apply { negative = listener }

        fun create(): Dialog {
            val dialog = Dialog(context, R.style.dialogStyle)
            val binding = DialogMessageBinding.inflate(LayoutInflater.from(context))
            binding.contentText.text = message
            // The buttons never dismiss the dialog themselves. The callback receives it as a
            // DialogInterface and must close it, and with no callback set a tap leaves the dialog
            // open.
            binding.confirmText.setOnClickListener { positive?.invoke(dialog, DialogInterface.BUTTON_POSITIVE) }
            binding.cancelText.setOnClickListener { negative?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE) }
            dialog.setContentView(binding.root)
            // Outside taps do not close it, but the back key still cancels, because the Dialog is
            // left cancelable.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.width = StringUtil.dp2px(280f)
            return dialog
        }
    }
}
