/*
 * Tells the user that a reset request failed. When the view is created it hides any open keyboard,
 * and the retry button only closes the sheet.
 */
package pl.normerix.app.presentation.auth.signIn.resetPassword

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.hideKeyboard
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetResetPasswordFailureBinding
import app.viewbinding.viewBinding

internal class ResetPasswordFailureSheet : BaseBottomSheetFragment(R.layout.sheet_reset_password_failure) {

    private val binding by viewBinding(SheetResetPasswordFailureBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        binding.retryButton.setOnClickListener { closeSheet() }
    }
}
