/*
 * A bottom sheet inflated from sheet_select_payment_method, reaching its views through a
 * SheetSelectPaymentMethodBinding and, once the view exists, calling isUserLoggedIn each time its
 * button is clicked.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment.select

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.isUserLoggedIn
import app.viewbinding.viewBinding
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetSelectPaymentMethodBinding

class SelectPaymentMethodSheet : BaseBottomSheetFragment(R.layout.sheet_select_payment_method) {

    private val binding by viewBinding(SheetSelectPaymentMethodBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            isUserLoggedIn()
        }
    }
}
