/*
 * Builds a navigation direction that fires the marketing consents action without passing any
 * arguments.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings.marketing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

abstract class ConsentsDefaults {

    companion object {
        fun createPlaceholder(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_marketing_consents)
        }
    }
}
