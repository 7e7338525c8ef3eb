/*
 * Builds the navigation used after an address is removed: an action with a fixed id that carries
 * no arguments.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class AddressRemoveNavigation private constructor() {
    companion object {

        fun createAction(): NavDirections =
            ActionOnlyNavDirections(
                actionId = 2131297798
            )
    }
}
