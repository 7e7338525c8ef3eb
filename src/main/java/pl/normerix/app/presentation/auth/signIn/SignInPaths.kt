/*
 * Builds the navigation directions used by sign-in. Fixed destinations become action-only
 * directions with no arguments, while the reset-success path carries the email in a bundle.
 */
package pl.normerix.app.presentation.auth.signIn

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import directions.AuthFlowPaths
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow

abstract class SignInPaths {

    companion object {

        /**
         * Delegates to AuthFlowPaths, so the destination for each flow is chosen there and not
         * here.
         */
        fun pathToAuthFlow(flow: AuthFlow): NavDirections {
            return AuthFlowPaths.pathFor(flow)
        }

        fun pathToHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.homeGraph)
        }

        fun pathToPasswordReset(): NavDirections {
            return ActionOnlyNavDirections(R.id.passwordResetGraph)
        }

        fun pathToSignInHelp(): NavDirections {
            return ActionOnlyNavDirections(R.id.signInHelp)
        }

        fun errorAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.pathToSignInError)
        }

        fun pathToResetPasswordSuccess(email: String): NavDirections {
            return PathToResetPasswordSuccess(email)
        }
    }

    /**
     * Private, so callers reach it only through pathToResetPasswordSuccess; arguments builds a
     * fresh bundle on every read, holding the email under the key "email".
     */
    private data class PathToResetPasswordSuccess(val email: String) : NavDirections {

        override val actionId: Int = R.id.resetPasswordSuccess

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }
}
