/*
 * Supplies the navigation requests the PIN-confirmation screen can make: to sign-up, to success,
 * to an account or PIN error, or again to PIN confirmation. Every companion function returns a
 * NavDirections. The four private data classes hold their values and write them into a Bundle
 * under fixed keys when arguments is read. The three action-only results carry just an action id.
 * Each value's storage is chosen by testing its declared class against Parcelable first and then
 * Serializable. A required value whose class matches neither makes the read throw.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.pin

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
 * Being sealed, this class is abstract and holds no instances; it only groups the private
 * directions types and the factory.
 */
sealed class PinConfirmDirections {

    /**
     * AuthFlow goes under the key "flow" here, not "authFlow" as in PathToSignUpConfirmPin, so
     * each destination has to read its own key name.
     */
    private data class PathToSignUp(
        private val flow: AuthFlow,
        private val signUpFlow: SignUpFlow,
        private val customer: SignUpCustomer? = null
    ) : NavDirections {

        override val actionId: Int = R.id.pathToSignUp
        /**
         * A new Bundle is built on each read: the two required values are checked and written
         * first, then the optional customer.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putParcelable("flow", flow as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putSerializable("flow", flow as Serializable)
                    }

                    else -> {
                        // Thrown when arguments is read, not when the factory builds the object,
                        // so an unsupported AuthFlow class only shows up at navigation time.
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
                    // There is no else branch, so an unsupported customer class would leave the
                    // key out without error. A null customer still writes the "customer" key,
                    // holding null.
                    Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java) -> {
                        putParcelable("customer", customer as Parcelable?)
                    }

                    Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java) -> {
                        putSerializable("customer", customer as Serializable?)
                    }
                }
            }
    }
    /**
     * Holds only the AuthFlow and passes it under "flow"; accountErrorScreen, by contrast, passes
     * no arguments.
     */
    private data class PathToSignUpAccountError(
        private val flow: AuthFlow
    ) : NavDirections {

        /**
         * This action id differs from R.id.action_AccountError, which accountErrorScreen uses, so
         * the two account-error calls fire different actions.
         */
        override val actionId: Int = R.id.pathToSignUpAccountError
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putParcelable("flow", flow as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putSerializable("flow", flow as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }
    }

    /**
     * Same fields, keys, action id and Bundle layout as the directions built by
     * PhoneConfirmDirections.create. Both feed the same action, so a key renamed in one copy and
     * not the other would leave the destination reading different names depending on where
     * navigation started.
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
        override val arguments: Bundle
            get() = Bundle().apply {
                // Example: if SignUpCustomer implements Parcelable, the first test is true and
                // customer goes in via putParcelable; the Serializable test is never reached.
                when {
                    Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java) -> {
                        putParcelable("customer", customer as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java) -> {
                        putSerializable("customer", customer as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(SignUpCustomer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                when {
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
                    // When request or signUpConflictFlow is left at null, its key is still
                    // written, holding null.
                    Parcelable::class.java.isAssignableFrom(SignUpRequest::class.java) -> {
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

                // Always written, so the destination finds the key even when the default false is
                // kept.
                putBoolean("showCardNumber", showCardNumber)
            }
    }

    /**
     * Carries the same pair as PathToSignUp, AuthFlow under "flow" and signUpFlow, but no
     * customer.
     */
    private data class PathToSignUpSuccess(
        private val flow: AuthFlow,
        private val signUpFlow: SignUpFlow
    ) : NavDirections {

        override val actionId: Int = R.id.pathToSignUpSuccess
        override val arguments: Bundle
            get() = Bundle().apply {
                // The same runtime type test as above; an AuthFlow class that is neither
                // Parcelable nor Serializable throws here.
                when {
                    Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putParcelable("flow", flow as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(AuthFlow::class.java) -> {
                        putSerializable("flow", flow as Serializable)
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
            }
    }

    /**
     * Naming the companion lets calls read as PinConfirmDirections.pathToSuccess(...) or as
     * PinConfirmDirections.factory.pathToSuccess(...).
     */
    companion object factory {
        /**
         * Carries only the action id, with an empty argument Bundle.
         */
        fun defaultScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onlyNavDirections)

        /**
         * customer has no default here, though the data class defaults it to null, so callers must
         * pass either a value or an explicit null.
         */
        fun pathToSignUp(
            flow: AuthFlow,
            signUpFlow: SignUpFlow,
            customer: SignUpCustomer?
        ): NavDirections =
            PathToSignUp(flow, signUpFlow, customer)

        /**
         * Wraps only the flow; accountErrorScreen is the variant that passes nothing.
         */
        fun pathToAccountError(
            flow: AuthFlow
        ): NavDirections =
            PathToSignUpAccountError(flow)

        /**
         * The defaults match the data class. Called with just customer, authFlow and signUpFlow,
         * it yields a Bundle with null request and signUpConflictFlow and showCardNumber set to
         * false.
         */
        fun pathToConfirmPinWithCard(
            customer: SignUpCustomer,
            authFlow: AuthFlow,
            signUpFlow: SignUpFlow,
            request: SignUpRequest? = null,
            signUpConflictFlow: SignUpConflictFlow? = null,
            showCardNumber: Boolean = false
        ): NavDirections =
            PathToSignUpConfirmPin(customer, authFlow, signUpFlow, request, signUpConflictFlow, showCardNumber)

        /**
         * Action-only, using R.id.action_PinError; no values reach the destination.
         */
        fun pinErrorScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_PinError)

        /**
         * Action-only, with no arguments; compare pathToAccountError, which passes the flow.
         */
        fun accountErrorScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AccountError)


        /**
         * Nothing is checked when this is built; an unsupported class only fails later, when
         * arguments is read.
         */
        fun pathToSuccess(
            flow: AuthFlow,
            signUpFlow: SignUpFlow
        ): NavDirections =
            PathToSignUpSuccess(flow, signUpFlow)
    }
}
