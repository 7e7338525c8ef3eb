/*
 * Rebuilds navigation arguments from a Bundle: a required AuthFlow stored under "flow" and an
 * optional SignInDeepLink under "deepLink". fromBundle first points the Bundle at this class's
 * class loader, then reads each key in turn. It throws when flow is missing or null and leaves the
 * link null when it is absent.
 */
package app.auth.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.presentation.deeplink.SignInDeepLink

data class SignInFragmentArgs(
  val flow: AuthFlow,
  val deepLink: SignInDeepLink? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      // Set before any get call so the Bundle can rebuild the app's own Parcelable or Serializable
      // classes when it unmarshals them.
      bundle.classLoader = SignInFragmentArgs::class.java.classLoader
      val __flow : AuthFlow?
      if (bundle.containsKey("flow")) {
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
      var __deepLink : SignInDeepLink? = null
      // Unlike flow, a missing key and a stored null both leave the link null without any error.
      if (bundle.containsKey("deepLink")) {
        if (Parcelable::class.java.isAssignableFrom(SignInDeepLink::class.java) ||
            Serializable::class.java.isAssignableFrom(SignInDeepLink::class.java)) {
          __deepLink = bundle.get("deepLink") as SignInDeepLink?
        } else {
          throw UnsupportedOperationException(SignInDeepLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      return SignInFragmentArgs(__flow, __deepLink)
    }
  }
}
