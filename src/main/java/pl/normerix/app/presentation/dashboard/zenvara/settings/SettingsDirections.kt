/*
 * Builds the navigation directions used by the settings screen. Each companion factory returns a
 * NavDirections with a fixed action id. Only resetPasswordSuccess carries an argument, and it puts
 * the email into a Bundle under the key "email".
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class SettingsDirections private constructor() {
    private data class PathToResetPasswordSuccess(
        private val email: String
    ) : NavDirections {
        override val actionId: Int = 2131297808

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so separate reads never share
                // one instance.
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        public fun resetPasswordSuccess(email: String): NavDirections = SettingsDirections.PathToResetPasswordSuccess(email)

        public fun firstDestination(): NavDirections = ActionOnlyNavDirections(2131297748)

        public fun secondDestination(): NavDirections = ActionOnlyNavDirections(2131297762)

        public fun thirdDestination(): NavDirections = ActionOnlyNavDirections(2131297806)
    }
}
