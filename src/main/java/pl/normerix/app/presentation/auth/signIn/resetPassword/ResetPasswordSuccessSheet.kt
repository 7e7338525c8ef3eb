/*
 * Confirms a sent reset request. It reads the email from the navigation arguments, shows it in
 * bold inside the info text and closes on the continue button.
 */
package pl.normerix.app.presentation.auth.signIn.resetPassword

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import args.ResetPasswordSuccessSheetArgs
import app.bottomsheet.BaseBottomSheetFragment
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetResetPasswordSuccessBinding
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

internal class ResetPasswordSuccessSheet : BaseBottomSheetFragment(R.layout.sheet_reset_password_success) {

    private val args by navArgs<ResetPasswordSuccessSheetArgs>()
    private val binding by viewBinding(SheetResetPasswordSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The email fills the string's placeholder, and applyStyle then bolds that same substring,
        // so args.email must appear unchanged in the formatted text.
        val infoText = getString(R.string.reset_password_sheet_info, args.email)
        val htmlText = SpannableBuilder(infoText)
            .applyStyle(args.email, TextStyles.bold())

        binding.messageText.setText(htmlText)

        binding.continueButton.setOnClickListener { closeSheet() }
    }
}
