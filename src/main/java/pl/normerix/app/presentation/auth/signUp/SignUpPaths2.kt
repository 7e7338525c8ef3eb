/*
 * Builds the Navigation component NavDirections used to move into the sign-in and sign-up screens.
 * Callers use only the Factory companion functions, and each returns a private data class that
 * pairs a fixed R.id action with a Bundle built when arguments is read. Each getter checks at
 * runtime whether an argument's declared type is Parcelable or Serializable and stores the value
 * under a fixed string key. A required argument whose type is neither throws
 * UnsupportedOperationException. An optional argument of such a type is left out of the Bundle.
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

abstract class SignUpPaths2 {

    companion object Factory {
        /**
         * ActionOnlyNavDirections carries no arguments, so the sign-up start screen receives an
         * empty Bundle.
         */
        fun toSignUpStart(): NavDirections = ActionOnlyNavDirections(R.id.action_path_to_signUpStart)

        /**
         * The deepLink default of null is still written to the Bundle under "deepLink" as null
         * when SignInDeepLink is Parcelable or Serializable.
         */
        fun toSignIn(flow: AuthFlow, deepLink: SignInDeepLink? = null): NavDirections {
            return PathToSignIn(flow, deepLink)
        }

        /**
         * Here customer has no default, so callers must pass it explicitly, even as null, although
         * PathToSignUp itself defaults it to null.
         */
        fun toSignUp(
            flow: AuthFlow,
            signUpFlow: SignUpFlow,
            customer: SignUpCustomer?
        ): NavDirections {
            return PathToSignUp(flow, signUpFlow, customer)
        }

        /**
         * This function makes showCardNumber a required parameter, even though
         * PathToSignUpConfirmPhoneNumber defaults it to false.
         */
        fun toSignUpConfirmPhoneNumber(
            customer: SignUpCustomer,
            authFlow: AuthFlow,
            signUpFlow: SignUpFlow,
            showCardNumber: Boolean
        ): NavDirections {
            return PathToSignUpConfirmPhoneNumber(customer, authFlow, signUpFlow, showCardNumber)
        }

        /**
         * These defaults match PathToSignUpConfirmPin. For example, calling with only customer,
         * authFlow and signUpFlow gives a Bundle with customer, authFlow and signUpFlow. It also
         * holds request and signUpConflictFlow as null (if their types are Parcelable or
         * Serializable) and showCardNumber false.
         */
        fun toSignUpConfirmPin(
            customer: SignUpCustomer,
            authFlow: AuthFlow,
            signUpFlow: SignUpFlow,
            request: SignUpRequest? = null,
            signUpConflictFlow: SignUpConflictFlow? = null,
            showCardNumber: Boolean = false
        ): NavDirections {
            return PathToSignUpConfirmPin(
                customer, authFlow, signUpFlow, request, signUpConflictFlow, showCardNumber
            )
        }
    }

    /**
     * As a data class, two directions built from equal arguments compare equal and share a hash
     * code.
     */
    private data class PathToSignUp(
        private val flow: AuthFlow,
        private val signUpFlow: SignUpFlow,
        private val customer: SignUpCustomer? = null
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_path_to_signUp

        /**
         * The getter builds a new Bundle on every read, so changing a returned Bundle does not
         * affect later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()

                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable. The check runs on the declared class, not on the runtime value.
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    // The failure surfaces only when arguments is read, not when the direction is
                    // created.
                    throw UnsupportedOperationException("${AuthFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putParcelable("signUpFlow", this.signUpFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putSerializable("signUpFlow", this.signUpFlow as Serializable)
                } else {
                    throw UnsupportedOperationException("${SignUpFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // There is no else branch because customer is optional: if its type is neither
                // interface, the key is simply omitted. A null customer of a supported type is
                // stored as a null value under "customer".
                if (Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putParcelable("customer", this.customer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putSerializable("customer", this.customer as Serializable?)
                }

                return result
            }
    }

    /**
     * Unlike PathToSignUp, customer is non-null here, so an unsupported SignUpCustomer type throws
     * instead of being skipped.
     */
    private data class PathToSignUpConfirmPhoneNumber(
        private val customer: SignUpCustomer,
        private val authFlow: AuthFlow,
        private val signUpFlow: SignUpFlow,
        private val showCardNumber: Boolean = false
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_path_to_signUpConfirmPhoneNumber

        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putParcelable("customer", this.customer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putSerializable("customer", this.customer as Serializable)
                } else {
                    throw UnsupportedOperationException("${SignUpCustomer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // The AuthFlow value goes under "authFlow" here but under "flow" in PathToSignUp
                // and PathToSignIn. The receiving screen has to read the key this class writes.
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("authFlow", this.authFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("authFlow", this.authFlow as Serializable)
                } else {
                    throw UnsupportedOperationException("${AuthFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putParcelable("signUpFlow", this.signUpFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putSerializable("signUpFlow", this.signUpFlow as Serializable)
                } else {
                    throw UnsupportedOperationException("${SignUpFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // Boolean is a primitive, so it is written directly with no type check and is
                // always present.
                result.putBoolean("showCardNumber", this.showCardNumber)

                return result
            }
    }

    /**
     * This class carries the most arguments: three required values that throw on an unsupported
     * type, two optional values that are skipped on an unsupported type, and a Boolean.
     */
    private data class PathToSignUpConfirmPin(
        private val customer: SignUpCustomer,
        private val authFlow: AuthFlow,
        private val signUpFlow: SignUpFlow,
        private val request: SignUpRequest? = null,
        private val signUpConflictFlow: SignUpConflictFlow? = null,
        private val showCardNumber: Boolean = false
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_path_to_signUpConfirmPin

        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putParcelable("customer", this.customer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putSerializable("customer", this.customer as Serializable)
                } else {
                    throw UnsupportedOperationException("${SignUpCustomer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("authFlow", this.authFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("authFlow", this.authFlow as Serializable)
                } else {
                    throw UnsupportedOperationException("${AuthFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putParcelable("signUpFlow", this.signUpFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putSerializable("signUpFlow", this.signUpFlow as Serializable)
                } else {
                    throw UnsupportedOperationException("${SignUpFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // request is optional, so an unsupported SignUpRequest type drops the key instead
                // of throwing. A null request of a supported type is stored as null.
                if (Parcelable::class.java.isAssignableFrom(SignUpRequest::class.java)) {
                    result.putParcelable("request", this.request as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignUpRequest::class.java)) {
                    result.putSerializable("request", this.request as Serializable?)
                }

                // signUpConflictFlow follows the same optional rule as request: it is stored as
                // null when absent and omitted when its type is unsupported.
                if (Parcelable::class.java.isAssignableFrom(SignUpConflictFlow::class.java)) {
                    result.putParcelable("signUpConflictFlow", this.signUpConflictFlow as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignUpConflictFlow::class.java)) {
                    result.putSerializable("signUpConflictFlow", this.signUpConflictFlow as Serializable?)
                }

                // showCardNumber is always written. When the caller gave no value, the constructor
                // default false is written.
                result.putBoolean("showCardNumber", this.showCardNumber)

                return result
            }
    }

    /**
     * This class carries one required AuthFlow and one optional deep link. The deep link defaults
     * to null when the factory is called without one.
     */
    private data class PathToSignIn(
        private val flow: AuthFlow,
        private val deepLink: SignInDeepLink? = null
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_path_to_signIn

        override val arguments: Bundle
            get() {
                val result = Bundle()

                // The AuthFlow value is required, so an unsupported type throws here before the
                // deep link is considered.
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException("${AuthFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // deepLink is optional: an unsupported SignInDeepLink type leaves the key out, and
                // a null value of a supported type is stored as null.
                if (Parcelable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                    result.putParcelable("deepLink", this.deepLink as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
                    result.putSerializable("deepLink", this.deepLink as Serializable?)
                }

                return result
            }
    }
}
