/*
 * Shows one DpdPudoItem from the navigation arguments in a bottom sheet and lets the user choose
 * it. onViewCreated passes args.item to showItem, which fills the pickupPoint view and attaches
 * finishWithSelection as its action. That action puts the item and args.shippingMethodId on the
 * host activity's result and finishes the activity, so choosing a point closes the whole activity,
 * not just the sheet.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dpd.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import pudo.DpdPudoItemDetailsSheetArgs
import app.viewbinding.viewBinding
import androidx.navigation.fragment.navArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.databinding.SheetDpdPudoItemDetailsBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DPD_PUDO_ITEM

class DpdPudoItemDetailsSheet : BaseBottomSheetFragment(R.layout.sheet_dpd_pudo_item_details) {
    private val args by navArgs<DpdPudoItemDetailsSheetArgs>()
    private val binding by viewBinding(SheetDpdPudoItemDetailsBinding::bind)

    //region Private methods

    private fun finishWithSelection(item: DpdPudoItem) {
        // requireActivity throws if the sheet is no longer attached. The result belongs to the
        // activity, not to this fragment.
        requireActivity().run {
            // REQUEST_SELECT_DPD_PUDO_ITEM is passed here as the result code.
            setResult(
                REQUEST_SELECT_DPD_PUDO_ITEM,
                Intent().apply {
                    // Whatever reads this result has to use these exact extra keys.
                    putExtra("SELECTED_DPD_PUDO_ITEM", item)
                    putExtra("shippingMethodId", args.shippingMethodId)
                }
            )
            finish()
        }
    }

    private fun showItem(item: DpdPudoItem) = with(binding) {
        // Machines get the box icon and other points the point icon. The second line reads
        // "address, zipCode city, pudoId", for example "Main 1, 00-001 City, X12".
        pickupPoint.bind(
            if (item.isDpdMachine()) R.drawable.ic_map_dpd_box else R.drawable.ic_map_dpd_point,
            item.name,
            "${item.address}, ${item.zipCode} ${item.city}, ${item.pudoId}",
            item.openingHours,
            null,
            { finishWithSelection(item) },
            getString(R.string.common_continue)
        )
    }

    //endregion

    //region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showItem(args.item)
    }

    //endregion
}
