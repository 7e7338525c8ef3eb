/*
 * Builds the navigation request that takes the phone-confirmation screen on to PIN confirmation.
 * Callers get it only from the companion factory, which wraps the sign-up data in a private
 * NavDirections. The navigation component then reads actionId and arguments from that object. The
 * arguments getter writes each value into a Bundle under a fixed key, choosing Parcelable or
 * Serializable storage by testing the declared class at runtime.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpRequest

/**
 * A sealed class is abstract, so callers never hold one of these; it only groups the private
 * directions type and the factory.
 */
sealed class PhoneConfirmDirections {

    /**
     * As a data class, two instances built from equal values compare equal; the fields are
     * private, so only actionId and arguments are visible through NavDirections.
     */
    private data class PathToSignUpConfirmPin(
        private val customer: SignUpCustomer,
        private val authFlow: AuthFlow,
        private val signUpFlow: SignUpFlow,
        private val request: SignUpRequest? = null,
        private val signUpConflictFlow: SignUpConflictFlow? = null,
        private val showCardNumber: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.pathToSignUpConfirmPin
        /**
         * Each read builds a new Bundle, so a caller that changes the returned Bundle does not
         * affect what a later read returns.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // Parcelable is tested before Serializable, so a class that implements both is
                    // stored with putParcelable.
                    Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java) -> {
                        putParcelable("customer", customer as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java) -> {
                        putSerializable("customer", customer as Serializable)
                    }

                    else -> {
                        // This only fails when arguments is read, not when create builds the
                        // object.
                        throw UnsupportedOperationException(SignUpCustomer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                when {
                    // Enums implement Serializable, so if AuthFlow is an enum the first test is
                    // false and it is stored via putSerializable("authFlow", ...).
                    Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putParcelable("authFlow", authFlow as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putSerializable("authFlow", authFlow as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                when {
                    Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java) -> {
                        putParcelable("signUpFlow", signUpFlow as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(SignUpFlow::class.java) -> {
                        putSerializable("signUpFlow", signUpFlow as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(SignUpFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                when {
                    // Optional values have no else branch, so an unsupported class would leave the
                    // key out instead of throwing.
                    Parcelable::class.java.isAssignableFrom(SignUpRequest::class.java) -> {
                        // A null request still writes the "request" key, holding null.
                        putParcelable("request", request as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(SignUpRequest::class.java) -> {
                        putSerializable("request", request as Serializable?)
                    }
                }

                when {
                    Parcelable::class.java.isAssignableFrom(SignUpConflictFlow::class.java) -> {
                        putParcelable("signUpConflictFlow", signUpConflictFlow as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(SignUpConflictFlow::class.java) -> {
                        putSerializable("signUpConflictFlow", signUpConflictFlow as Serializable?)
                    }
                }

                // Always written, so the key exists with false when the default is kept.
                putBoolean("showCardNumber", showCardNumber)
            }
    }

    /**
     * Naming the companion lets callers write either PhoneConfirmDirections.create(...) or
     * PhoneConfirmDirections.factory.create(...).
     */
    companion object factory {
        /**
         * Carries only the action id, with an empty argument Bundle.
         */
        fun defaultScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onlyNavDirections)

        fun create(
            customer: SignUpCustomer,
            authFlow: AuthFlow,
            signUpFlow: SignUpFlow,
            request: SignUpRequest? = null,
            signUpConflictFlow: SignUpConflictFlow? = null,
            showCardNumber: Boolean = false
        ): NavDirections =
            PathToSignUpConfirmPin(customer, authFlow, signUpFlow, request, signUpConflictFlow, showCardNumber)

    }
}
