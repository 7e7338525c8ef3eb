/*
 * Carries the Orlen pickup screen's navigation arguments to and from a Bundle. toBundle always
 * writes both keys. fromBundle requires a non-null shippingMethodId and reads the postal code only
 * when present.
 */
package app.pickup

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrlenPickupFragmentArgs(
  val shippingMethodId: String,
  val customerPostalCode: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("shippingMethodId", this.shippingMethodId)
    result.putString("customerPostalCode", this.customerPostalCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrlenPickupFragmentArgs {
      // The class loader is set before any value is read.
      bundle.classLoader = OrlenPickupFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("shippingMethodId")) {
        throw IllegalArgumentException(
          "Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue"
        )
      }

      // A present key holding null is rejected separately from a missing key, so both cases throw
      // IllegalArgumentException.
      val shippingMethodId = bundle.getString("shippingMethodId")
      if (shippingMethodId == null) {
        throw IllegalArgumentException(
          "Argument \"shippingMethodId\" is marked as non-null but was passed a null value."
        )
      }

      // A missing key and a stored null both give a null postal code.
      val customerPostalCode = if (bundle.containsKey("customerPostalCode")) {
        bundle.getString("customerPostalCode")
      } else {
        null
      }

      return OrlenPickupFragmentArgs(shippingMethodId, customerPostalCode = customerPostalCode)
    }
  }
}
