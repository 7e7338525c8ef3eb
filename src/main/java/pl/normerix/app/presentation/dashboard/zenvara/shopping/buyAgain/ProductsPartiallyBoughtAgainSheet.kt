/*
 * Bottom sheet with one button that opens the cart. It is wired the same way as the fully
 * bought-again sheet, but with its own layout and binding.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.buyAgain

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.openCart
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetProductsPartiallyBoughtAgainBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import app.viewbinding.viewBinding

internal class ProductsPartiallyBoughtAgainSheet :
    BaseBottomSheetFragment(R.layout.sheet_products_partially_bought_again) {

    private val binding by viewBinding(SheetProductsPartiallyBoughtAgainBinding::bind)

    /**
     * Koin's inject is lazy, so the first button click is what first resolves the deep-link state.
     */
    private val deepLinkState by inject<DashboardDeepLinkState>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.partiallyBoughtAgainButton.setOnClickListener {
            requireActivity().openCart(deepLinkState)
        }
    }
}
