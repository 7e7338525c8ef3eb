/*
 * Rebuilds a sign-up PIN confirmation screen's navigation arguments from a Bundle. Three arguments
 * are required and read in a fixed order: customer, authFlow, signUpFlow. Each is checked for
 * presence, for being Parcelable or Serializable, and for being non-null. Two optional objects
 * fall back to null when their keys are absent, and showCardNumber falls back to false. The first
 * failing check throws, so later arguments are never read.
 */
package signup

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpRequest

/**
 * The defaults here match the fallbacks fromBundle uses for absent keys, so constructing the args
 * in code and reading them back from a bundle give the same values.
 */
data class SignUpConfirmPinFragmentArgs(
    val customer: SignUpCustomer,
    val authFlow: AuthFlow,
    val signUpFlow: SignUpFlow,
    val request: SignUpRequest? = null,
    val signUpConflictFlow: SignUpConflictFlow? = null,
    val showCardNumber: Boolean = false,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpConfirmPinFragmentArgs {
            // Set before any read so that unparcelling the stored custom types can find the app's
            // classes.
            bundle.classLoader = SignUpConfirmPinFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("customer")) {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the class, not on the stored value, so it passes or fails
            // the same way for every bundle. It runs after the presence check, so a missing key is
            // reported first.
            if (!Parcelable::class.java.isAssignableFrom(SignUpCustomer::class.java) && !Serializable::class.java.isAssignableFrom(SignUpCustomer::class.java)) {
                throw UnsupportedOperationException(SignUpCustomer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val customer = bundle.get("customer") as SignUpCustomer?
                ?: throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.")
            // authFlow is read only after customer has passed all three checks, so a bundle
            // missing both keys reports customer.
            if (!bundle.containsKey("authFlow")) {
                throw IllegalArgumentException("Required argument \"authFlow\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) && !Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
                throw UnsupportedOperationException(AuthFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val authFlow = bundle.get("authFlow") as AuthFlow?
                ?: throw IllegalArgumentException("Argument \"authFlow\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("signUpFlow")) {
                throw IllegalArgumentException("Required argument \"signUpFlow\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java) && !Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
                throw UnsupportedOperationException(SignUpFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val signUpFlow = bundle.get("signUpFlow") as SignUpFlow?
                ?: throw IllegalArgumentException("Argument \"signUpFlow\" is marked as non-null but was passed a null value.")
            // Unlike the required arguments, a present key holding null is accepted and yields a
            // null request, because no null check follows the cast.
            val request: SignUpRequest?
            if (bundle.containsKey("request")) {
                if (!Parcelable::class.java.isAssignableFrom(SignUpRequest::class.java) && !Serializable::class.java.isAssignableFrom(SignUpRequest::class.java)) {
                    throw UnsupportedOperationException(SignUpRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                request = bundle.get("request") as SignUpRequest?
            } else {
                request = null
            }
            val signUpConflictFlow: SignUpConflictFlow?
            if (bundle.containsKey("signUpConflictFlow")) {
                if (!Parcelable::class.java.isAssignableFrom(SignUpConflictFlow::class.java) && !Serializable::class.java.isAssignableFrom(SignUpConflictFlow::class.java)) {
                    throw UnsupportedOperationException(SignUpConflictFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                signUpConflictFlow = bundle.get("signUpConflictFlow") as SignUpConflictFlow?
            } else {
                signUpConflictFlow = null
            }
            // For example, a bundle without showCardNumber yields false, and one with it set to
            // true yields true. getBoolean also returns false if the key holds a non-boolean
            // value.
            val showCardNumber = if (bundle.containsKey("showCardNumber")) bundle.getBoolean("showCardNumber") else false
            return SignUpConfirmPinFragmentArgs(customer, authFlow, signUpFlow, request, signUpConflictFlow, showCardNumber)
        }
    }
}
