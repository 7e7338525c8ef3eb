/*
 * Supplies the navigation action that opens the cart screen, used after a reorder succeeds.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

abstract class TorveVexDestinations {

    companion object {
        fun createDestination(): NavDirections = ActionOnlyNavDirections(R.id.cartFragment)
    }
}
