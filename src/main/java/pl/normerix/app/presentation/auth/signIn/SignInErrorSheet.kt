/*
 * Shows a bottom sheet after a failed sign-in; its only button navigates back and so closes the
 * sheet.
 */
package pl.normerix.app.presentation.auth.signIn

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetSignInErrorBinding
import app.viewbinding.viewBinding

class SignInErrorSheet : BaseBottomSheetFragment(R.layout.sheet_sign_in_error) {

    private val binding by viewBinding(SheetSignInErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    /**
     * This runs after super.onViewCreated, once the layout passed to the constructor is inflated
     * and the binding can reach the button.
     */
    private fun setupListeners() = with(binding) {
        button.setOnClickListener {
            navigateBack()
        }
    }
}
