/*
 * Shows an informational bottom sheet about shipping methods. Its only behaviour is that its
 * single button closes the sheet through `navigateBack`.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping.learnMore

import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import app.viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetShippingMethodsLearnMoreBinding

class ShippingMethodsLearnMoreSheet : BaseBottomSheetFragment(R.layout.sheet_shipping_methods_learn_more) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set after `super.onViewCreated`, once the view that the binding reads
        // from exists.
        binding.button.setOnClickListener { navigateBack() }
    }

    private val binding by viewBinding(SheetShippingMethodsLearnMoreBinding::bind)
}
