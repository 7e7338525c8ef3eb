/*
 * Rebuilds the details sheet's arguments from a navigation Bundle; both item and shippingMethodId
 * have no default, so a missing or null value throws IllegalArgumentException.
 */
package pudo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.DpdPudoItem

public data class DpdPudoItemDetailsSheetArgs(
  public val item: DpdPudoItem,
  public val shippingMethodId: String
) : NavArgs {
  public companion object {
    @JvmStatic

    public fun fromBundle(bundle: Bundle): DpdPudoItemDetailsSheetArgs {
      // This is needed before reading so the DpdPudoItem stored in the Bundle can be unmarshalled
      // with this class's loader.
      bundle.setClassLoader(DpdPudoItemDetailsSheetArgs::class.java.getClassLoader())
      val __item : DpdPudoItem?
      if (bundle.containsKey("item")) {
        // The cast is tried only for Parcelable or Serializable types; any other type throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DpdPudoItem::class.java) ||
            Serializable::class.java.isAssignableFrom(DpdPudoItem::class.java)) {
          __item = bundle.get("item") as DpdPudoItem?
        } else {
          throw UnsupportedOperationException(DpdPudoItem::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      val __shippingMethodId : String?
      if (bundle.containsKey("shippingMethodId")) {
        __shippingMethodId = bundle.getString("shippingMethodId")
        // getString yields null when the stored value is null or isn't a String, and both cases
        // are rejected here.
        if (__shippingMethodId == null) {
          throw
              IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // With no default, an absent key fails at once.
        throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
      }
      return DpdPudoItemDetailsSheetArgs(__item, __shippingMethodId)
    }
  }
}
