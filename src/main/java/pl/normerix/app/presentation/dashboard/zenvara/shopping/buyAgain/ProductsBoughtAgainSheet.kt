/*
 * Bottom sheet with one button that takes the user to the cart. The base class receives the layout
 * resource, and the click passes the injected deep-link state to the activity's cart-opening
 * extension.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.buyAgain

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.openCart
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetProductsBoughtAgainBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import app.viewbinding.viewBinding

internal class ProductsBoughtAgainSheet :
    BaseBottomSheetFragment(R.layout.sheet_products_bought_again) {

    private val binding by viewBinding(SheetProductsBoughtAgainBinding::bind)

    private val deepLinkState by inject<DashboardDeepLinkState>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses requireActivity, so this click assumes the sheet is still attached to an activity.
        binding.boughtAgainButton.setOnClickListener {
            requireActivity().openCart(deepLinkState)
        }
    }
}
