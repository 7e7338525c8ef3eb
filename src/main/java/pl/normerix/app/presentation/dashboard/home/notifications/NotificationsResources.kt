package pl.normerix.app.presentation.dashboard.home.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class NotificationsResources {
    /**
     * Each call builds a new action to the same fixed destination.
     */
    companion object {
        // Navigation action with the raw resource id of the placeholder destination.
        fun createPlaceholder(): NavDirections = ActionOnlyNavDirections(2131297771)
    }
}
