/*
 * Rebuilds a pickup-point details sheet's navigation arguments from a Bundle. Both arguments are
 * required and non-null. Checks run in order: item presence, item type support, item null, then
 * shippingMethodId presence and null. The first failure throws, so a bundle missing both keys
 * reports item.
 */
package app.pickup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

data class PickupPointDetailsSheetArgs(val item: OrlenPickupPoint, val shippingMethodId: String) :
  NavArgs {
  /**
   * Replaces the generated data-class text with a fixed prefix followed by both fields.
   */
  override fun toString(): String = """OrlenPickupPointDetailsSheetArgs(item=$item, shippingMethodId=$shippingMethodId)"""

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PickupPointDetailsSheetArgs {
      bundle.classLoader = PickupPointDetailsSheetArgs::class.java.classLoader
      if (!bundle.containsKey("item")) {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }

      // Refuses to read the item unless its class is Parcelable or Serializable, throwing
      // UnsupportedOperationException otherwise.
      if (!Parcelable::class.java.isAssignableFrom(OrlenPickupPoint::class.java) &&
          !Serializable::class.java.isAssignableFrom(OrlenPickupPoint::class.java)) {
        throw UnsupportedOperationException(OrlenPickupPoint::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // bundle.get is untyped, so a value of another type fails the cast with ClassCastException,
      // while a stored null throws IllegalArgumentException.
      val item = bundle.get("item") as OrlenPickupPoint?
          ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")

      if (!bundle.containsKey("shippingMethodId")) {
        throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
      }

      val shippingMethodId = bundle.getString("shippingMethodId")
          ?: throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")

      return PickupPointDetailsSheetArgs(item, shippingMethodId)
    }
  }
}
