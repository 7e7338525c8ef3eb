/*
 * Rebuilds the four navigation arguments of the deep-link change-country sheet from a Bundle.
 * fromBundle reads each key in turn, checks that the declared type can be held in a Bundle, and
 * throws on the first problem, so it never returns a partly filled object. Both markets must be
 * present and non-null, while targetDestination and oneLinkDeepLink must have keys but may hold
 * null.
 */
package country2

import androidx.navigation.NavArgs
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.data.market.Market

public data class DeepLinkChangeCountrySheetArgs(
  public val currentMarket: Market,
  public val targetMarket: Market,
  public val targetDestination: Uri?,
  public val oneLinkDeepLink: OneLinkDeepLink?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeepLinkChangeCountrySheetArgs {
      // Setting the loader before any get lets Parcelable values stored in the bundle be
      // unmarshalled with this class's loader.
      bundle.classLoader = DeepLinkChangeCountrySheetArgs::class.java.classLoader
      val __currentMarket : Market?
      if (bundle.containsKey("currentMarket")) {
        // The check depends only on the Market class, not on the stored value. If Market were
        // neither Parcelable nor Serializable, every call would throw here.
        if (Parcelable::class.java.isAssignableFrom(Market::class.java) ||
            Serializable::class.java.isAssignableFrom(Market::class.java)) {
          __currentMarket = bundle.get("currentMarket") as Market?
        } else {
          throw UnsupportedOperationException(Market::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected here. This is a different error from
        // a missing key, which is reported by the else branch.
        if (__currentMarket == null) {
          throw IllegalArgumentException("Argument \"currentMarket\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentMarket\" is missing and does not have an android:defaultValue")
      }
      val __targetMarket : Market?
      if (bundle.containsKey("targetMarket")) {
        if (Parcelable::class.java.isAssignableFrom(Market::class.java) ||
            Serializable::class.java.isAssignableFrom(Market::class.java)) {
          __targetMarket = bundle.get("targetMarket") as Market?
        } else {
          throw UnsupportedOperationException(Market::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__targetMarket == null) {
          throw IllegalArgumentException("Argument \"targetMarket\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"targetMarket\" is missing and does not have an android:defaultValue")
      }
      // There is no null check for targetDestination. A key mapped to null gives a null Uri, while
      // an absent key still throws.
      val __targetDestination : Uri?
      if (bundle.containsKey("targetDestination")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __targetDestination = bundle.get("targetDestination") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"targetDestination\" is missing and does not have an android:defaultValue")
      }
      // This follows the same rule as targetDestination: the key is required, but its value may be
      // null.
      val __oneLinkDeepLink : OneLinkDeepLink?
      if (bundle.containsKey("oneLinkDeepLink")) {
        if (Parcelable::class.java.isAssignableFrom(OneLinkDeepLink::class.java) ||
            Serializable::class.java.isAssignableFrom(OneLinkDeepLink::class.java)) {
          __oneLinkDeepLink = bundle.get("oneLinkDeepLink") as OneLinkDeepLink?
        } else {
          throw UnsupportedOperationException(OneLinkDeepLink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"oneLinkDeepLink\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when all four keys have passed. The values are passed in the
      // constructor's parameter order.
      return DeepLinkChangeCountrySheetArgs(__currentMarket, __targetMarket, __targetDestination,
          __oneLinkDeepLink)
    }
  }
}
