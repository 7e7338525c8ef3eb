/*
 * Bottom sheet inflated from its layout by the base class, with a lazily bound view; its single
 * button is the only way out that this class itself wires up, and it closes the sheet by
 * navigating back.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping.select

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetSelectShippingMethodBinding
import app.viewbinding.viewBinding

class SelectShippingMethodSheet : BaseBottomSheetFragment(R.layout.sheet_select_shipping_method) {

    private val binding: SheetSelectShippingMethodBinding by viewBinding(SheetSelectShippingMethodBinding::bind)

    private fun SelectShippingMethodSheet.dismissSheet(view: View) {
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is first read here, after the base class has created the view, so the button
        // it returns already exists.
        binding.button.setOnClickListener { dismissSheet(it) }
    }
}
