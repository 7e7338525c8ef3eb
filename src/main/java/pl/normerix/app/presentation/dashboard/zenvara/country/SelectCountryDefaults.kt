/*
 * Wraps one navigation action id in a directions object that carries no arguments, which the
 * country screen's button uses to navigate.
 */
package pl.normerix.app.presentation.dashboard.zenvara.country

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

abstract class SelectCountryDefaults {
    companion object {
        fun createLayoutConfig(): NavDirections {
            return ActionOnlyNavDirections(
                actionId = R.id.action_selectCountryFragment_to_selectCountryQuestion,
            )
        }
    }
}
