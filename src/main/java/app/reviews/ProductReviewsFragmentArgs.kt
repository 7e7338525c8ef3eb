/*
 * Rebuilds the reviews screen's arguments from a navigation Bundle. An absent product key and a
 * null value both throw IllegalArgumentException, each with its own message.
 */
package app.reviews

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ProductDetails

/** Arguments of the reviews screen: the product whose reviews are listed (ProductPaths.toProductReviews). */
data class ProductReviewsFragmentArgs(
    val product: ProductDetails
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductReviewsFragmentArgs {
            bundle.classLoader = ProductReviewsFragmentArgs::class.java.classLoader
            // Checked before reading, because getParcelable returns null both for a missing key
            // and for a stored null.
            require(bundle.containsKey("product")) { "Required argument \"product\" is missing" }
            val product = requireNotNull(bundle.getParcelable<ProductDetails>("product")) {
                "Argument \"product\" is marked as non-null but was passed a null value."
            }
            return ProductReviewsFragmentArgs(product)
        }
    }
}
