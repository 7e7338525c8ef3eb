/*
 * Bottom sheet where the user types a product code by hand. Tapping the enter button clears any
 * earlier error on the input and checks the text. Only if the check passes is the code stored as a
 * navigation result under PRODUCT_CODE; otherwise an error message is shown on the input.
 */
package pl.normerix.app.presentation.dashboard.home.scanner

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.clearError
import app.ui.extensions.getText
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.putNavResult
import app.ui.extensions.showError
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetScannerEnterProductCodeBinding
import app.validation.isThirteenDigitCode
import app.viewbinding.viewBinding

class ScannerEnterProductCodeSheet : BaseBottomSheetFragment(R.layout.sheet_scanner_enter_product_code) {

    private val binding by viewBinding(SheetScannerEnterProductCodeBinding::bind)

    private fun submitProductCode() {
        binding.codeInput.clearError()
        // When validation fails, validateProductCode has already shown the error, so nothing else
        // happens here.
        if (validateProductCode()) {
            putNavResult("PRODUCT_CODE", binding.codeInput.getText())
            isUserLoggedIn()
        }
    }

    private fun validateProductCode(): Boolean {
        val productCode = binding.codeInput.getText()
        // Checks run in order: empty or blank text gets the enter-code message, and only non-blank
        // text reaches isThirteenDigitCode, so each failure shows exactly one message.
        return when {
            productCode.isNullOrBlank() -> {
                binding.codeInput.showError(R.string.scanner_error_enter_code)
                false
            }
            !isThirteenDigitCode(productCode) -> {
                binding.codeInput.showError(R.string.scanner_error_invalid_code)
                false
            }
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.enterButton.setOnClickListener { submitProductCode() }
    }
}
