/*
 * Bottom sheet whose only action is a button that closes it by navigating back. Unlike the cart
 * sheets, it injects nothing, so it keeps no state beyond its view binding.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.buyAgain

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetProductsNotAvailableBinding
import app.viewbinding.viewBinding

internal class ProductsNotAvailableSheet :
    BaseBottomSheetFragment(R.layout.sheet_products_not_available) {

    private val binding by viewBinding(SheetProductsNotAvailableBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.notAvailableButton.setOnClickListener {
            navigateBack()
        }
    }
}
