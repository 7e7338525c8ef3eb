/*
 * Bottom sheet that shows one pickup point's details and, when the user chooses it, sends it back
 * as the hosting activity's result. onViewCreated reads the point from the navigation arguments
 * and fills the pickupPoint view with its type label, address and schedule, plus a callback. When
 * called, the callback puts the point and the shipping method id into the result intent and
 * finishes the activity, which ends the pickup flow.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.orlen

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.pickup.PickupPointDetailsSheetArgs
import app.viewbinding.viewBinding
import androidx.navigation.NavArgsLazy
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.wellarix.getStringName
import pl.normerix.app.databinding.SheetOrlenPickupPointDetailsBinding

class OrlenPickupPointDetailsSheet : BaseBottomSheetFragment(2131493499) {
    // Navigation arguments are read lazily from the fragment's arguments bundle
    private val args: PickupPointDetailsSheetArgs by NavArgsLazy(PickupPointDetailsSheetArgs::class) {
        // With no arguments bundle, the first access to args, in onViewCreated, throws instead of
        // showing an empty sheet.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding: SheetOrlenPickupPointDetailsBinding by viewBinding(SheetOrlenPickupPointDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPickupPoint(args.item)
    }

    private fun showPickupPoint(pickupPoint: OrlenPickupPoint) {
        binding.pickupPoint.bind(
            2131165638,
            requireContext().getString(pickupPoint.type.getStringName()),
            pickupPoint.toPresentableAddress(),
            pickupPoint.schedule,
            null,
            { returnPickupPoint(pickupPoint) },
            getString(2131953212)
        )
    }

    private fun returnPickupPoint(pickupPoint: OrlenPickupPoint) {
        requireActivity().apply {
            setResult(
                OrlenPickupActivity.requestCode,
                Intent().apply {
                    // The point travels under this key, and the id reuses the key the activity
                    // itself was started with.
                    putExtra("SELECTED_ORLEN_PICKUP_POINT", pickupPoint)
                    putExtra("shippingMethodId", args.shippingMethodId)
                }
            )
            // Finishing the activity, not just dismissing the sheet, delivers the result to the
            // starting fragment.
            finish()
        }
    }
}
