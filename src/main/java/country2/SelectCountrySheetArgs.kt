/*
 * Rebuilds the selection sheet's single argument, selectedCountry, from a Bundle. It throws
 * IllegalArgumentException when the key is absent or maps to null, and
 * UnsupportedOperationException when AppCountry cannot be held in a Bundle.
 */
package country2

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.AppCountry

public data class SelectCountrySheetArgs(
  public val selectedCountry: AppCountry,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectCountrySheetArgs {
      bundle.classLoader = SelectCountrySheetArgs::class.java.classLoader
      val __selectedCountry : AppCountry?
      if (bundle.containsKey("selectedCountry")) {
        if (Parcelable::class.java.isAssignableFrom(AppCountry::class.java) ||
            Serializable::class.java.isAssignableFrom(AppCountry::class.java)) {
          __selectedCountry = bundle.get("selectedCountry") as AppCountry?
        } else {
          throw UnsupportedOperationException(AppCountry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey alone is not enough, because a null stored under selectedCountry passes it
        // and is caught only here.
        if (__selectedCountry == null) {
          throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
      }
      return SelectCountrySheetArgs(__selectedCountry)
    }
  }
}
