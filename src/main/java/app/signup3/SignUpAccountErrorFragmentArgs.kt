/*
 * Rebuilds the single required flow argument of the sign-up account error screen from a Bundle;
 * this class only reads arguments and has no toBundle.
 */
package app.signup3

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.AuthFlow
import androidx.navigation.NavArgs

data class SignUpAccountErrorFragmentArgs(
    val flow: AuthFlow,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpAccountErrorFragmentArgs {
            // Lets the Bundle unmarshal the app's AuthFlow class.
            bundle.classLoader = SignUpAccountErrorFragmentArgs::class.java.classLoader
            val flow: AuthFlow
            if (!bundle.containsKey("flow")) {
                throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) || Serializable::class.java.isAssignableFrom(
                    AuthFlow::class.java)) {
                // The key is known to exist at this point, so a null means a null value was stored
                // under it, which is rejected as well.
                flow = bundle.get("flow") as AuthFlow? ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException("${AuthFlow::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return SignUpAccountErrorFragmentArgs(flow = flow)
        }
    }

}
