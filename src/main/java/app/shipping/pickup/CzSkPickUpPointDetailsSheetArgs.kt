/*
 * Reads the pick-up point and shipping method id for the details sheet from a Bundle, in that
 * order. It throws when either is missing, null, or of a type the checks reject.
 */
package app.shipping.pickup

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.CzSkPickUpPoint

data class CzSkPickUpPointDetailsSheetArgs(
  val czSkPickUpPoint: CzSkPickUpPoint,
  val shippingMethodId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CzSkPickUpPointDetailsSheetArgs {
      // The app class loader lets the bundle unpack a pick-up point stored as an app-defined
      // Parcelable or Serializable.
      bundle.classLoader = CzSkPickUpPointDetailsSheetArgs::class.java.classLoader
      val __czSkPickUpPoint : CzSkPickUpPoint?
      if (bundle.containsKey("czSkPickUpPoint")) {
        // The check is on the declared class CzSkPickUpPoint, not on the stored value, so every
        // call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(CzSkPickUpPoint::class.java) ||
            Serializable::class.java.isAssignableFrom(CzSkPickUpPoint::class.java)) {
          // A stored value of another type fails the cast with ClassCastException, and an explicit
          // null is rejected below.
          __czSkPickUpPoint = bundle.get("czSkPickUpPoint") as CzSkPickUpPoint?
          if (__czSkPickUpPoint == null) {
            throw IllegalArgumentException("Argument \"czSkPickUpPoint\" is marked as non-null but was passed a null value.")
            }
        } else {
          throw UnsupportedOperationException(CzSkPickUpPoint::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
          }
      } else {
        throw IllegalArgumentException("Required argument \"czSkPickUpPoint\" is missing and does not have an android:defaultValue")
        }
      val __shippingMethodId : String?
      if (bundle.containsKey("shippingMethodId")) {
        // getString returns null both for an explicit null and for a non-String value under this
        // key, so either case ends in the exception below.
        __shippingMethodId = bundle.getString("shippingMethodId")
        if (__shippingMethodId == null) {
          throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
          }
      } else {
        throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
        }
      // Both locals are non-null here, because every other path throws.
      return CzSkPickUpPointDetailsSheetArgs(__czSkPickUpPoint, __shippingMethodId)
    }
  }
}
