/*
 * Builds a non-cancelable agreement dialog whose second paragraph carries two tappable phrases.
 * Its confirm and cancel views call an optional listener and then dismiss. onCreateView builds the
 * text and wires the buttons, and onViewCreated then sizes and clears the dialog's window.
 * Listeners are set through the two setters, and a tap with no listener set only dismisses.
 */
package dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DialogPrivacyBinding
import com.ixrivio.massager.R
import com.ixrivio.massager.util.SpannableUtil
import com.ixrivio.massager.util.StringUtil

/**
 * First-launch privacy agreement; the user agreement and privacy policy in its text open the
 * privacy page. It closes only through agree or disagree.
 */
class AgreementDialog : DialogFragment() {
    private var agreeListener: AgreeListener? = null
    private var disagreeListener: DisagreeListener? = null

    interface AgreeListener {
        fun onAgree()
    }

    interface DisagreeListener {
        fun onDisagree()
    }

    fun setOnAgreeListener(listener: AgreeListener) {
        agreeListener = listener
    }

    fun setOnDisagreeListener(listener: DisagreeListener) {
        disagreeListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = DialogPrivacyBinding.inflate(inflater, viewGroup, false)
        val text = getString(R.string.words_privacy_dialog2)
        val agreement = getString(R.string.words_user_agreement)
        val policy = getString(R.string.words_privacy_policy)
        // Span bounds come from finding each phrase inside the full paragraph string, so they
        // follow whatever the current locale's resources hold. For example, a phrase found at
        // index 10 with length 6 spans 10 to 16.
        val agreementStart = text.indexOf(agreement)
        val policyStart = text.indexOf(policy)
        binding.secondContentText.text = SpannableUtil.getClickableSpans(
            requireContext(), R.string.words_privacy_dialog2,
            agreementStart, agreementStart + agreement.length, policyStart, policyStart + policy.length
        )
        // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
        binding.secondContentText.movementMethod = LinkMovementMethod.getInstance()
        binding.confirmText.setOnClickListener {
            agreeListener?.onAgree()
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            disagreeListener?.onDisagree()
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        val dialog: Dialog = dialog ?: return
        val window = dialog.window ?: return
        window.attributes.width = StringUtil.dp2px(297f)
        window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
    }
}
