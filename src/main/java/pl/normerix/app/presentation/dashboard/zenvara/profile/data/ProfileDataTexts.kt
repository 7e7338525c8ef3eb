package pl.normerix.app.presentation.dashboard.zenvara.profile.data

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

// Navigation directions used by the links on the profile data screen
abstract class ProfileDataTexts {

    companion object {
        /**
         * Each read builds a new direction with no arguments, so no instance is shared between
         * navigations.
         */
        val actionMyAccount: NavDirections
            get() = ActionOnlyNavDirections(R.id.action_myaccount_drawer)
        val actionMailbox: NavDirections
            get() = ActionOnlyNavDirections(R.id.action_mailbox_drawer)
    }
}
