/*
 * Builds the two action-only navigation directions this screen uses, one toward delivery and one
 * to the address form, both carrying no arguments.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.select

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

abstract class SelectAddressFragmentDirections private constructor() {

	companion object {

		fun deliveryAction(): NavDirections =
			ActionOnlyNavDirections(R.id.deliveryAction)

		fun addressFormAction(): NavDirections =
			ActionOnlyNavDirections(R.id.addressFormAction)
	}
}
