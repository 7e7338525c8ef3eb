/*
 * Holds the two required navigation arguments of the product details screen and rebuilds them from
 * a Bundle. fromBundle reads each key in turn and checks that its type can be stored in a Bundle.
 * It throws if a key is missing or holds null, so any returned instance has both fields set.
 */
package productdetails.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductDetailsType

data class ProductDetailsFragmentArgs(
    val productDetailsType: ProductDetailsType,
    val product: ProductDetails
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
      // The class loader is set first so Parcelable or Serializable values can be read back with
      // this app's classes.
      bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
      val __productDetailsType : ProductDetailsType?
      if (bundle.containsKey("productDetailsType")) {
        // The check is on the class, not the value; if neither interface applies, the argument
        // cannot come from a Bundle.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailsType::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductDetailsType::class.java)) {
          __productDetailsType = bundle.get("productDetailsType") as ProductDetailsType?
        } else {
          throw UnsupportedOperationException(ProductDetailsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected the same way as a missing key, only
        // with its own message.
        if (__productDetailsType == null) {
          throw IllegalArgumentException("Argument \"productDetailsType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productDetailsType\" is missing and does not have an android:defaultValue")
      }
      val __product : ProductDetails?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
          __product = bundle.get("product") as ProductDetails?
        } else {
          throw UnsupportedOperationException(ProductDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here, because every null path above has already
      // thrown.
      return ProductDetailsFragmentArgs(__productDetailsType, __product)
    }
  }
}
