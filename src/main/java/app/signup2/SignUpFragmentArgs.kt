package app.signup2

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow

/**
 * Arguments of the sign-up form, under the keys SignUpPaths.pathToSignUp and
 * PinConfirmDirections.pathToSignUp write: the auth flow, the sign-up flow and the customer found
 * so far (none when signing up without a card).
 */
data class SignUpFragmentArgs(
    val flow: AuthFlow,
    val signUpFlow: SignUpFlow,
    val customer: SignUpCustomer? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            val flow = requireNotNull(bundle.getSerializable("flow") as AuthFlow?) {
                "Required argument \"flow\" is missing"
            }
            val signUpFlow = requireNotNull(bundle.getSerializable("signUpFlow") as SignUpFlow?) {
                "Required argument \"signUpFlow\" is missing"
            }
            return SignUpFragmentArgs(flow, signUpFlow, bundle.getSerializable("customer") as SignUpCustomer?)
        }
    }
}
