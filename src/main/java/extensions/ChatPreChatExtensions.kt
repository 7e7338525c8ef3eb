package extensions

import androidx.fragment.app.DialogFragment
import app.ui.extensions.appendClickableText
import pl.normerix.app.R
import pl.normerix.app.presentation.common.components.CheckboxRow
import spans.SpannableBuilder

/** Closes the sheet when it is shown as a dialog; as a navigation destination it is left to the navigation that follows. */
fun DialogFragment.dismissSheet() {
    if (showsDialog) dismiss()
}

/** The consent text of the pre-chat form, with the terms and the privacy policy as links. */
fun CheckboxRow.setupTermsLinks(onTermsClick: () -> Unit, onPrivacyPolicyClick: () -> Unit) {
    setSpannedText(
        SpannableBuilder()
            .append("${context.getString(R.string.chat_accept_terms)} ")
            .appendClickableText(context.getString(R.string.terms), onTermsClick, context)
            .append(" ${context.getString(R.string.chat_and)} ")
            .appendClickableText(context.getString(R.string.privacy_policy), onPrivacyPolicyClick, context)
    )
}
