/*
 * Shows a bottom sheet for a partial-shipping amount that is too low. Its button ends the whole
 * hosting activity rather than dismissing only the sheet.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial

import app.bottomsheet.BaseBottomSheetFragment
import app.viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetPartialShippingAmountTooLowBinding

class PartialShippingAmountTooLow : BaseBottomSheetFragment(R.layout.sheet_partial_shipping_amount_too_low) {
    val binding by viewBinding(SheetPartialShippingAmountTooLowBinding::bind)

    private fun setupListeners() {
        // `requireActivity` throws if the fragment is detached. `finish` closes the entire
        // activity, not just this sheet.
        binding.button.setOnClickListener { requireActivity().finish() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here because the binding only resolves once the view has been
        // created.
        setupListeners()
    }
}
