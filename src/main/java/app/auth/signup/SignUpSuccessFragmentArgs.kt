/*
 * Rebuilds the sign-up success screen's two required arguments from a Bundle. It reads flow first
 * and signUpFlow second. Each is checked for a present key, a storable declared type and a
 * non-null value, and the method throws at the first failure. A bundle missing both keys therefore
 * reports only flow.
 */
package app.auth.signup

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.SignUpFlow

data class SignUpSuccessFragmentArgs(
  val flow: AuthFlow,
  val signUpFlow: SignUpFlow
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignUpSuccessFragmentArgs {
      // Setting the app's class loader lets the bundle unpack Parcelable or Serializable values
      // whose classes belong to the app; without it, unmarshalling such a value can fail with
      // ClassNotFoundException.
      bundle.classLoader = SignUpSuccessFragmentArgs::class.java.classLoader
      val __flow : AuthFlow?
      if (bundle.containsKey("flow")) {
        // The check is made on the declared class AuthFlow, not on the stored value, so it gives
        // the same result on every call.
        if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
          // A key present with an explicit null gives null here and is rejected just below, while
          // a stored value of another type fails the cast with ClassCastException.
          __flow = bundle.get("flow") as AuthFlow?
          if (__flow == null) {
            throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
            }
        } else {
          throw UnsupportedOperationException(AuthFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          }
      } else {
        // The argument has no default, so an absent key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
        }
      val __signUpFlow : SignUpFlow?
      if (bundle.containsKey("signUpFlow")) {
        if (Parcelable::class.java.isAssignableFrom(SignUpFlow::class.java) ||
            Serializable::class.java.isAssignableFrom(SignUpFlow::class.java)) {
          __signUpFlow = bundle.get("signUpFlow") as SignUpFlow?
          if (__signUpFlow == null) {
            throw IllegalArgumentException("Argument \"signUpFlow\" is marked as non-null but was passed a null value.")
            }
        } else {
          throw UnsupportedOperationException(SignUpFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          }
      } else {
        throw IllegalArgumentException("Required argument \"signUpFlow\" is missing and does not have an android:defaultValue")
        }
      // Every other branch throws, so both locals are assigned and non-null here.
      return SignUpSuccessFragmentArgs(__flow, __signUpFlow)
    }
  }
}
