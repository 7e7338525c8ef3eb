/*
 * Builds navigation directions for the sign-up screens. Each private path type pairs a fixed
 * action id with an argument Bundle that is rebuilt every time `arguments` is read. Callers get
 * these types only through the companion factories, which return them as plain NavDirections. For
 * each argument, a runtime check on the declared class decides whether it is stored as Parcelable
 * or Serializable. A required argument whose type is neither throws when the Bundle is built,
 * while an optional one is left out of the Bundle.
 */
package pl.normerix.app.presentation.auth.signUp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpRequest
import pl.normerix.app.presentation.deeplink.SignInDeepLink

/**
 * Never instantiated; callers reach the private path types only through the companion factories,
 * which return them as NavDirections.
 */
abstract class SignUpPaths {

    /**
     * Direction to the PIN confirmation screen. Three arguments are required and three are
     * optional. Because it is a data class, two instances with equal fields compare equal.
     */
    private data class PathToSignUpConfirmPin(
        val customer: SignUpCustomer,
        val authFlow: AuthFlow,
        val signUpFlow: SignUpFlow,
        val request: SignUpRequest? = null,
        val signUpConflictFlow: SignUpConflictFlow? = null,
        val showCardNumber: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToSignUpConfirmPin

        /**
         * The getter builds a new Bundle on each access, so the values are read from the current
         * fields. The string keys are the names the receiving side must use to read each value
         * back.
         */
        override val arguments: Bundle get() = Bundle().apply {
            // The check is made on the declared class, not on the instance, so it takes the same
            // branch for every call. If a type is both Parcelable and Serializable, Parcelable
            // wins because it is tested first.
            if (Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                putParcelable("customer", customer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                putSerializable("customer", customer as Serializable)
            } else {
                // This is thrown only when `arguments` is read, not when the object is built. A
                // factory call therefore succeeds even for an unsupported type, and the failure
                // appears at navigation time.
                throw UnsupportedOperationException(SignUpCustomer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putParcelable("authFlow", authFlow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putSerializable("authFlow", authFlow as Serializable)
            } else {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                putParcelable("signUpFlow", signUpFlow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                putSerializable("signUpFlow", signUpFlow as Serializable)
            } else {
                throw UnsupportedOperationException(SignUpFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the required fields, there is no else branch here. A request type that is
            // neither Parcelable nor Serializable drops the "request" key silently. A null request
            // passes the nullable cast and is stored as null under the key.
            if (Parcelable::class.java.isAssignableFrom(SignUpRequest::class.java)) {
                putParcelable("request", request as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SignUpRequest::class.java)) {
                putSerializable("request", request as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(SignUpConflictFlow::class.java)) {
                putParcelable("signUpConflictFlow", signUpConflictFlow as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SignUpConflictFlow::class.java)) {
                putSerializable("signUpConflictFlow", signUpConflictFlow as Serializable?)
            }
            // Always written, so the key is present even when the default false is used.
            putBoolean("showCardNumber", showCardNumber)
        }
    }

    /**
     * Error direction that carries only the auth flow. Its key is "flow", whereas the confirm-PIN
     * path stores the same type under "authFlow".
     */
    private data class PathToSignUpAccountError(val flow: AuthFlow) : NavDirections {
        override val actionId: Int = R.id.pathToSignUpAccountError

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putParcelable("flow", flow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putSerializable("flow", flow as Serializable)
            } else {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Success direction that carries the auth flow under "flow" and the sign-up flow under
     * "signUpFlow". Both are required and follow the same throw-on-unsupported rule.
     */
    private data class PathToSignUpSuccess(val flow: AuthFlow, val signUpFlow: SignUpFlow) :
        NavDirections {
        override val actionId: Int = R.id.pathToSignUpSuccess

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putParcelable("flow", flow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putSerializable("flow", flow as Serializable)
            } else {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                putParcelable("signUpFlow", signUpFlow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                putSerializable("signUpFlow", signUpFlow as Serializable)
            } else {
                throw UnsupportedOperationException(SignUpFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Sign-in direction. The auth flow is required, and the deep link is optional and defaults to
     * null.
     */
    private data class PathToSignIn(
        val flow: AuthFlow,
        val deepLink: SignInDeepLink? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToSignIn

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putParcelable("flow", flow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                putSerializable("flow", flow as Serializable)
            } else {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // As with the other optional arguments, an unsupported SignInDeepLink type omits
            // "deepLink", while a null link is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                putParcelable("deepLink", deepLink as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                putSerializable("deepLink", deepLink as Serializable?)
            }
        }
    }

    /**
     * These factories are the only way to obtain the private path types. Each returns the
     * NavDirections interface.
     */
    companion object {
        /**
         * Action-only directions carry just the action id and no arguments.
         */
        fun pathToFixedScreenTwo(): NavDirections = ActionOnlyNavDirections(R.id.pathToFixedScreenTwo)
        fun pathToFixedScreenThree(): NavDirections = ActionOnlyNavDirections(R.id.pathToFixedScreenThree)
        fun pathToFixedScreen(): NavDirections = ActionOnlyNavDirections(R.id.pathToFixedScreen)

        /**
         * The defaults repeat those of the data class. Omitting the optional parameters stores
         * null for request and conflict flow and false for showCardNumber, as long as their types
         * are supported.
         */
        fun pathToSignUpConfirmPin(
            customer: SignUpCustomer,
            authFlow: AuthFlow,
            signUpFlow: SignUpFlow,
            request: SignUpRequest? = null,
            signUpConflictFlow: SignUpConflictFlow? = null,
            showCardNumber: Boolean = false,
        ): NavDirections = PathToSignUpConfirmPin(customer, authFlow, signUpFlow, request, signUpConflictFlow, showCardNumber)

        fun pathToSignUpAccountError(flow: AuthFlow): NavDirections = PathToSignUpAccountError(flow)

        fun pathToSignUpSuccess(flow: AuthFlow, signUpFlow: SignUpFlow): NavDirections =
            PathToSignUpSuccess(flow, signUpFlow)

        /**
         * Called as pathToSignIn(flow), this gives a Bundle whose "flow" is set and whose
         * "deepLink" is null.
         */
        fun pathToSignIn(flow: AuthFlow, deepLink: SignInDeepLink? = null): NavDirections =
            PathToSignIn(flow, deepLink)
    }
}
