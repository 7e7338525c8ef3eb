/*
 * Builds argument-free navigation directions for the two dashboard actions. The private
 * constructor stops instances, so callers use the companion functions, and each call returns a new
 * ActionOnlyNavDirections.
 */
package pl.normerix.app.presentation.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

class DashboardRoutes private constructor() {
    companion object {
        fun primaryRoute(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_dashboard_primary
        )

        fun secondaryRoute(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_dashboard_secondary
        )
    }
}
