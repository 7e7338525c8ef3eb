/*
 * Shows the details of one parcel locker in a bottom sheet and, when the user picks it, passes it
 * back to the host activity as a result and finishes that activity. The locker and the shipping
 * method id both come from the navigation arguments. onViewCreated binds the locker into the
 * pickupPoint view, and that view's choose action calls returnSelectedLocker.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.torviza.sheet.TorviZaDetailsSheetArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.databinding.SheetTorviZaDetailsBinding
import app.viewbinding.viewBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_PARCEL_LOCKER

class TorviZaDetailsSheet : BaseBottomSheetFragment(R.layout.sheet_parcel_locker_details) {

    private val args: TorviZaDetailsSheetArgs by navArgs()
    private val binding by viewBinding(SheetTorviZaDetailsBinding::bind)

    /**
     * Puts the locker and the shipping method id into a result intent and finishes the activity.
     * The code that reads the result must use the same two extra keys. The value passed as the
     * result code is REQUEST_SELECT_PARCEL_LOCKER.
     */
    private fun returnSelectedLocker(torviZa: TorviZa) {
        requireActivity().run {
            val intent = Intent().apply {
                putExtra("SELECTED_PARCEL_LOCKER", torviZa)
                putExtra("shippingMethodId", args.shippingMethodId)
            }
            setResult(REQUEST_SELECT_PARCEL_LOCKER, intent)
            finish()
        }
    }

    /**
     * A null address shows as empty text. Passing null for onSeeOnMap gives the view no map
     * action.
     */
    private fun showLockerDetails(torviZa: TorviZa) = with(binding) {
        pickupPoint.bind(
            markerImage = R.drawable.ic_order_location_24,
            name = getString(R.string.sc_parcel_locker_details_locker_name, torviZa.name),
            address = torviZa.address.orEmpty(),
            description = torviZa.openingHours,
            onSeeOnMap = null,
            choosePointAction = { returnSelectedLocker(torviZa) },
            label = getString(R.string.sc_parcel_locker_details_pick_locker)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLockerDetails(args.torviZa)
    }

}
