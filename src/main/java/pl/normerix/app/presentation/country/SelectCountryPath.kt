/*
 * Builds the navigation directions for the select-country action, packing the chosen country into
 * a Bundle under the key "selectedCountry". Callers can only get them through create, because the
 * implementing class is private.
 */
package pl.normerix.app.presentation.country

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCountry

public abstract class SelectCountryPath {
  private data class PathToSelectCountry(
    public val selectedCountry: AppCountry
  ) : NavDirections {
    public override val actionId: Int = R.id.pathToSelectCountry

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This type check runs on every read of arguments and prefers Parcelable over
        // Serializable. An AppCountry that implements neither makes that read throw, while create
        // still succeeds.
        if (Parcelable::class.java.isAssignableFrom(AppCountry::class.java)) {
          result.putParcelable("selectedCountry", this.selectedCountry as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppCountry::class.java)) {
          result.putSerializable("selectedCountry", this.selectedCountry as Serializable)
        } else {
          throw UnsupportedOperationException(AppCountry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun create(selectedCountry: AppCountry): NavDirections = PathToSelectCountry(selectedCountry)
  }
}
