/*
 * Rebuilds the gallery screen's arguments from a navigation Bundle, requiring a non-null product
 * and using index 0 when startIndex is absent.
 */
package gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.ProductDetails

public data class ProductGalleryFragmentArgs(
  public val product: ProductDetails,
  public val startIndex: Int = 0
) : NavArgs {
  public companion object {
    @JvmStatic

    public fun fromBundle(bundle: Bundle): ProductGalleryFragmentArgs {
      // The class loader is set before reading so the stored ProductDetails can be unmarshalled.
      bundle.setClassLoader(ProductGalleryFragmentArgs::class.java.getClassLoader())
      val __product : ProductDetails?
      if (bundle.containsKey("product")) {
        // This type check guards the cast; a type that is neither Parcelable nor Serializable
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
          __product = bundle.get("product") as ProductDetails?
        } else {
          throw UnsupportedOperationException(ProductDetails::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected, like a missing one.
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      val __startIndex : Int
      if (bundle.containsKey("startIndex")) {
        __startIndex = bundle.getInt("startIndex")
      } else {
        // This default matches the constructor default.
        __startIndex = 0
      }
      return ProductGalleryFragmentArgs(__product, __startIndex)
    }
  }
}
