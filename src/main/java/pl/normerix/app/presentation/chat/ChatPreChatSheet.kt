/*
 * Collects an optional first name and email plus a terms checkbox in a bottom sheet before a chat
 * starts. When the view is created, the sheet prefills the name for authenticated transcripts and
 * attaches the terms and privacy links to the checkbox. On submit, the form is validated. Only a
 * passing form is packed into ChatPreChatData, handed to startChat with the navigation argument's
 * chat data, and then the sheet is dismissed.
 */
package pl.normerix.app.presentation.chat

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import chat.ChatPreChatSheetArgs
import chat.startChat

import app.ui.extensions.clearErrors
import extensions.dismissSheet
import app.ui.extensions.openWebPage as openWebView
import app.ui.extensions.setTextToEnd as setInputText
import extensions.setupTermsLinks
import app.ui.extensions.showError
import app.ui.extensions.showSnackbar
import app.ui.extensions.textOrNull
import app.ui.extensions.getTrimmedText as textValue

import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatPreChatData
import pl.normerix.app.data.entities.ChatTranscriptData
import pl.normerix.app.databinding.SheetChatPrechatBinding

import app.bottomsheet.BaseBottomSheet

import app.validation.isValidEmail
import app.validation.isValidName

import app.viewbinding.viewBinding

class ChatPreChatSheet : BaseBottomSheet(R.layout.sheet_chat_prechat) {
    private val args by navArgs<ChatPreChatSheetArgs>()
    private val binding by viewBinding(SheetChatPrechatBinding::bind)

    /**
     * Kept as a lambda so the getString calls run only when the link is tapped, not while the
     * fragment is being constructed.
     */
    private val termsNavigation = {
        openWebView(
            getString(R.string.terms),
            getString(R.string.label_chat_terms),
        )
    }

    private val privacyPolicyNavigation = {
        openWebView(
            getString(R.string.privacy_policy),
            getString(R.string.label_chat_privacy_policy),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            val transcript = args.chatData.transcript
            // Only the authenticated transcript variant carries a first name; any other transcript
            // leaves the field as the layout defines it.
            if (transcript is ChatTranscriptData.ChatAuthenticatedUserTranscriptData) {
                binding.firstLayout.setInputText(transcript.firstName)
            }

            checkbox.setupTermsLinks(
                termsNavigation,
                privacyPolicyNavigation,
            )

            submitButton.setOnClickListener {
                if (validateForm()) {
                    // Argument order is trimmed name, trimmed email, then checkbox state.
                    val prechatData = ChatPreChatData(
                        firstLayout.textValue(),
                        secondLayout.textValue(),
                        binding.checkbox.isChecked,
                    )

                    startChat(requireActivity(), args.chatData, prechatData)
                    // The qualified receiver is needed because inside with(binding) the implicit
                    // receiver is the binding, not the sheet.
                    this@ChatPreChatSheet.dismissSheet()
                }
            }
        }
    }

    // Blank fields are optional; filled ones must be valid, and a valid email requires accepted terms.
    private fun validateForm(): Boolean {
        // Clearing first stops errors from an earlier submit from lingering on fields that are now
        // valid.
        clearInputErrors()

        // A flag is used rather than early returns so that a bad name and a bad email both show
        // their errors in one pass.
        var isValid = true

        if (hasFirstName() && !isValidName(binding.firstLayout.textValue())) {
            binding.firstLayout.showError(R.string.material_input_invalid)
            isValid = false
        }

        if (hasEmail() && !isValidEmail(binding.secondLayout.textValue())) {
            binding.secondLayout.showError(R.string.material_input_invalid_mail)
            isValid = false
        }

        // A malformed email gets only its field error, not this snackbar. A blank email with the
        // box unchecked passes.
        if (hasEmail() && isValidEmail(binding.secondLayout.textValue()) && !binding.checkbox.isChecked) {
            showSnackbar(R.string.chat_terms_not_accepted)
            isValid = false
        }

        return isValid
    }

    /**
     * A null or whitespace-only value counts as absent, which skips validation for that field.
     */
    private fun hasFirstName() = !binding.firstLayout.textOrNull().isNullOrBlank()
    private fun hasEmail() = !binding.secondLayout.textOrNull().isNullOrBlank()

    private fun clearInputErrors() {
        listOf(
            binding.secondLayout,
            binding.firstLayout,
        ).clearErrors()
    }
}
