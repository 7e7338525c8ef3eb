/*
 * Shows one CZ/SK pick-up point from the navigation arguments and returns it to the hosting
 * activity when the user taps it. onViewCreated binds the point into the pickupPoint view, whose
 * click callback calls returnPickUpPoint; that puts the point and shipping method id into an
 * Intent, sets it as the activity result and finishes the activity.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.czsk.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import androidx.navigation.NavArgsLazy
import app.shipping.pickup.CzSkPickUpPointDetailsSheetArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.databinding.SheetCzskPickupPointDetailsBinding
import app.viewbinding.viewBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_CZSK_PICKUP_POINT

class CzSkPickUpPointDetailsSheet : BaseBottomSheetFragment(R.layout.sheet_czsk_pickup_point_details) {

    /**
     * Arguments are parsed on first access in onViewCreated, so a fragment without arguments fails
     * there with IllegalStateException.
     */
    private val viewModel by NavArgsLazy(CzSkPickUpPointDetailsSheetArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by viewBinding(SheetCzskPickupPointDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPickUpPoint(viewModel.czSkPickUpPoint)
    }

    /**
     * A null name is bound as an empty string, and the last argument is the click action.
     */
    private fun showPickUpPoint(pickUpPoint: CzSkPickUpPoint) = with(binding.pickupPoint) {
        bind(
            pickUpPoint.marker,
            pickUpPoint.name.orEmpty(),
            pickUpPoint.address,
            null,
            null,
            { returnPickUpPoint(pickUpPoint) },
        )
    }

    private fun returnPickUpPoint(pickUpPoint: CzSkPickUpPoint) {
        val activity = requireActivity()
        // Whoever reads this result must use the same extra keys, "SELECTED_CZSK_PICKUP_POINT" and
        // "shippingMethodId".
        val result = Intent()
            .putExtra("SELECTED_CZSK_PICKUP_POINT", pickUpPoint)
            .putExtra("shippingMethodId", viewModel.shippingMethodId)
        // Result code for a selected CZ/SK pick-up point
        activity.setResult(REQUEST_SELECT_CZSK_PICKUP_POINT, result)
        activity.finish()
    }
}
