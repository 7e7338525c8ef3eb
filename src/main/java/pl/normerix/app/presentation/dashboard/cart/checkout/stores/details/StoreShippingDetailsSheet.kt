/*
 * Bottom sheet that shows one store's shipping details, taken from navigation arguments. When the
 * user picks that store as the collection point, it reports the store and shipping method id back
 * through setStoreResult.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.stores.details

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import app.bottomsheet.BaseBottomSheetFragment
import app.checkout.shipping.setStoreResult
import app.navigation.StoreShippingDetailsSheetArgs
import app.viewbinding.viewBinding

import pl.normerix.app.R
import pl.normerix.app.databinding.SheetStoreShippingDetailsBinding

internal class StoreShippingDetailsSheet : BaseBottomSheetFragment(R.layout.sheet_store_shipping_details) {

    private val args: StoreShippingDetailsSheetArgs by navArgs()
    private val binding: SheetStoreShippingDetailsBinding by viewBinding(SheetStoreShippingDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback forwards the store and shipping method id supplied by the shop view rather
        // than the argument values, so whatever the view passes is what gets returned.
        binding.shop.bind(
            store = args.store,
            shippingMethodId = args.shippingMethodId,
            choosePointAction = { store, shippingMethodId ->
                setStoreResult(store, shippingMethodId)
            }
        )
    }
}
