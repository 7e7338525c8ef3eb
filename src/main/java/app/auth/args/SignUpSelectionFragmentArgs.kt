/*
 * Rebuilds navigation arguments holding a single required AuthFlow from a Bundle, using the same
 * key, checks and exceptions as the sign-in arguments but with no deep link.
 */
package app.auth.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.AuthFlow

data class SignUpSelectionFragmentArgs(
  val flow: AuthFlow
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignUpSelectionFragmentArgs {
      bundle.classLoader = SignUpSelectionFragmentArgs::class.java.classLoader
      val __flow : AuthFlow?
      if (bundle.containsKey("flow")) {
        // The check depends only on AuthFlow's declared type, so if AuthFlow were neither
        // Parcelable nor Serializable every call would throw even with the key present; an enum
        // passes because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(AuthFlow::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthFlow::class.java)) {
          __flow = bundle.get("flow") as AuthFlow?
          if (__flow == null) {
            throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(AuthFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
      }
      return SignUpSelectionFragmentArgs(__flow)
    }
  }
}
