/*
 * Builds navigation directions into the two sign-up screens and packs the flow values and an
 * optional customer into a bundle. The public factories hide the private direction classes. Each
 * class fixes its destination id and builds a fresh argument bundle every time arguments is read.
 */
package pl.normerix.app.presentation.auth.signIn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow

abstract class SignUpPaths {

    companion object {

        /**
         * The customer defaults to null. The bundle then still gets a "customer" key holding null,
         * as long as SignUpCustomer is Parcelable or Serializable.
         */
        fun pathToSignUp(
            flow: AuthFlow,
            signUpFlow: SignUpFlow,
            customer: SignUpCustomer? = null
        ): NavDirections {
            return PathToSignUp(flow, signUpFlow, customer)
        }

        fun pathToSignUpWithCard(flow: AuthFlow): NavDirections {
            return PathToSignUpWithCard(flow)
        }
    }

    private data class PathToSignUp(
        val flow: AuthFlow,
        val signUpFlow: SignUpFlow,
        val customer: SignUpCustomer? = null
    ) : NavDirections {

        /**
         * Destination id for the sign-up screen. The keys "flow", "signUpFlow" and "customer" are
         * literal strings, so the receiving side must read the same names.
         */
        override val actionId: Int = R.id.signUp

        // Each argument is stored through whichever of Parcelable or Serializable its type implements.
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the runtime value, so every instance
                // takes the same branch and the cast after it cannot fail for a non-null value. An
                // enum takes the Serializable branch, since every enum is Serializable, and the
                // throw fires only if AuthFlow implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putParcelable("signUpFlow", this.signUpFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                    result.putSerializable("signUpFlow", this.signUpFlow as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SignUpFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike the two flow values, this has no else branch: if SignUpCustomer
                // implemented neither interface, the key would be left out instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putParcelable("customer", this.customer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    result.putSerializable("customer", this.customer as Serializable?)
                }
                return result
            }
    }

    /**
     * Carries only the flow, so the card sign-up screen receives no SignUpFlow or customer.
     */
    private data class PathToSignUpWithCard(
        val flow: AuthFlow
    ) : NavDirections {

        override val actionId: Int = R.id.signUpWithCard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
