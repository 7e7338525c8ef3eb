/*
 * Rebuilds the phone-confirmation screen's navigation arguments from a Bundle. Three values are
 * required and are checked in a fixed order: customer, then authFlow, then signUpFlow. Each check
 * is nested inside the success branch of the one before it, and the optional showCardNumber flag
 * is read last. Any failure throws, so a partly filled args object is never returned.
 */
package app.signup.confirm

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow

/**
 * showCardNumber defaults to false, whether the object is built directly or from a Bundle without
 * that key.
 */
data class SignUpConfirmPhoneNumberFragmentArgs(
  val customer: SignUpCustomer,
  val authFlow: AuthFlow,
  val signUpFlow: SignUpFlow,
  val showCardNumber: Boolean = false
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpConfirmPhoneNumberFragmentArgs {
            // Set before any get call, so the custom Parcelable entities can be unmarshalled with
            // the app's class loader.
            bundle.classLoader = SignUpConfirmPhoneNumberFragmentArgs::class.java.classLoader
            val showCardNumber : Boolean
            // Because the checks nest, the exception names only the first missing key; a bundle
            // lacking both authFlow and signUpFlow reports authFlow.
            if (bundle.containsKey("customer")) {
                // The type check runs before the value is read; a type that is neither Parcelable
                // nor Serializable gives UnsupportedOperationException rather than
                // IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java) ||
                    Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                    // A key that holds a null value is rejected just like a missing key, only with
                    // a different message.
                    val customer = bundle.get("customer") as SignUpCustomer? ?:
                    throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("authFlow")) {
                        if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) ||
                            Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                            val authFlow = bundle.get("authFlow") as AuthFlow? ?:
                            throw IllegalArgumentException("Argument \"authFlow\" is marked as non-null but was passed a null value.")
                            if (bundle.containsKey("signUpFlow")) {
                                if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java) ||
                                    Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                                    val signUpFlow = bundle.get("signUpFlow") as SignUpFlow? ?:
                                    throw IllegalArgumentException("Argument \"signUpFlow\" is marked as non-null but was passed a null value.")
                                    // Only showCardNumber may be absent, and then it is false;
                                    // getBoolean also returns false when the stored value isn't a
                                    // boolean.
                                    showCardNumber = if (bundle.containsKey("showCardNumber")) {
                                        bundle.getBoolean("showCardNumber")
                                    } else {
                                        false
                                    }
                                    // Reached only after all three required values have passed
                                    // their checks.
                                    return SignUpConfirmPhoneNumberFragmentArgs(customer, authFlow, signUpFlow, showCardNumber)
                                } else {
                                    throw UnsupportedOperationException(SignUpFlow::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum.")
                                }
                            } else {
                                throw IllegalArgumentException("Required argument \"signUpFlow\" is missing and does not have an android:defaultValue")
                            }
                        } else {
                            throw UnsupportedOperationException(AuthFlow::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"authFlow\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw UnsupportedOperationException(SignUpCustomer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
