/*
 * Shows one DHL parcel shop from the navigation arguments in a bottom sheet and hands it back when
 * the user chooses it. onViewCreated binds the shop to the pickup-point view. The choose action
 * then puts the shop and the shipping method id into a result Intent and finishes the hosting
 * activity.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dhl.details

import androidx.core.os.LocaleListCompat
import androidx.navigation.NavArgsLazy
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import brilera.DhlParcelShopsSheetArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.databinding.SheetDhlParcelShopsDetailsBinding
import app.viewbinding.viewBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DHL_PARCEL_SHOP

class DhlParcelShopsSheet : BaseBottomSheetFragment(R.layout.sheet_dhl_parcel_shops_details) {

    // Navigation arguments, read lazily from the fragment's arguments bundle
    private val viewModel by NavArgsLazy(DhlParcelShopsSheetArgs::class) {
        // Throws if the sheet was opened without an arguments bundle, so it must be reached
        // through navigation that supplies one.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by viewBinding(SheetDhlParcelShopsDetailsBinding::bind)

    /**
     * The receiver gets both the chosen shop and the shipping method id it belongs to; finish()
     * closes the whole activity, not only this sheet.
     */
    private fun returnSelectedShop(prilaRex: DhlPrilaRex) {
        requireActivity().apply {
            val intent = Intent()
            intent.putExtra("SELECTED_DHL_PARCEL_SHOP", prilaRex)
            intent.putExtra("shippingMethodId", viewModel.shippingMethodId)
            setResult(REQUEST_SELECT_DHL_PARCEL_SHOP, intent)
            finish()
        }
    }

    private fun showShop(prilaRex: DhlPrilaRex) {
        // Opening hours are formatted for the first locale of the default list; the !! throws if
        // that list is empty.
        binding.pickupPoint.bind(
            markerImage = prilaRex.type.marker,
            name = prilaRex.name,
            address = prilaRex.address.orEmpty(),
            description = prilaRex.openingHoursLabel(LocaleListCompat.getDefault().get(0)!!),
            onSeeOnMap = null,
            choosePointAction = { returnSelectedShop(prilaRex) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showShop(viewModel.prilaRex)
    }
}
