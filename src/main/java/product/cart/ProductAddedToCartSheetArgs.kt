/*
 * Carries the navigation arguments for a sheet shown after a product is added to the cart: the
 * product, a content group string array and a quantity that defaults to 1. equals, hashCode and
 * toString are overridden so the array is treated by its content rather than by reference, as a
 * data class would otherwise do. fromBundle rebuilds the arguments from a Bundle; it requires
 * product and contentGroup and falls back to 1 for quantity.
 */
package product.cart

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.Arrays
import pl.normerix.app.data.entities.ProductDetails

data class ProductAddedToCartSheetArgs(
    val product: ProductDetails,
    val contentGroup: Array<String>,
    val quantity: Int = 1
): NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAddedToCartSheetArgs) return false
        if (product != other.product) return false
        // The array is compared by content, as hashCode hashes it
        if (!contentGroup.contentEquals(other.contentGroup)) return false
        return quantity == other.quantity
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // Fields are folded in the same order equals checks them, each step multiplying by 31, so
        // equal arguments give equal hashes.
        result = 31 * result + contentGroup.contentHashCode()
        result = 31 * result + quantity
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the elements instead of the array's identity.
        return "ProductAddedToCartSheetArgs(product=$product, contentGroup=${Arrays.toString(
            contentGroup
        )}, quantity=$quantity)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductAddedToCartSheetArgs {
            // The class loader is set before any read so the stored ProductDetails can be rebuilt
            // with the app's own classes.
            bundle.classLoader = ProductAddedToCartSheetArgs::class.java.classLoader
            val __product : ProductDetails?
            if (bundle.containsKey("product")) {
                // This checks the declared class, not the stored value, so a ProductDetails type
                // that is neither Parcelable nor Serializable fails with
                // UnsupportedOperationException before anything is read.
                if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) || Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    __product = bundle.get("product") as ProductDetails?
                    if (__product == null) {
                        throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ProductDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives the default 1; a present key is taken as stored, including zero
            // or a negative number.
            val __quantity : Int = if (bundle.containsKey("quantity")) {
                bundle.getInt("quantity")
            } else {
                1
            }
            val __contentGroup : Array<String>?
            if (bundle.containsKey("contentGroup")) {
                __contentGroup = bundle.getStringArray("contentGroup")
                // A key that exists but holds null is rejected on its own, apart from the
                // missing-key case below.
                if (__contentGroup == null) {
                    throw IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
            }
            // The constructor's arguments are positional, so they must stay in the order product,
            // contentGroup, quantity, whatever order they were read in.
            return ProductAddedToCartSheetArgs(
    __product,
                  __contentGroup,
                  __quantity
            )
        }
    }
}
