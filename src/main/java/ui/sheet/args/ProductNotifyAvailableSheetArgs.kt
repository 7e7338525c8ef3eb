/*
 * Writes the sheet's product as a Parcelable and its content group as a string array into a
 * Bundle, and reads both back, failing when either is missing.
 */
package ui.sheet.args

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ProductDetails

/** The product to be notified about, and the content group its screen was reached through. */
class ProductNotifyAvailableSheetArgs(
    val product: ProductDetails,
    val contentGroup: Array<String>
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("product", product)
        putStringArray("contentGroup", contentGroup)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductNotifyAvailableSheetArgs {
            // The class loader lets the Parcelable product be rebuilt from the app's classes.
            bundle.classLoader = ProductNotifyAvailableSheetArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val product = bundle.getParcelable<ProductDetails>("product")
                ?: throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            // An empty array is accepted; only an absent one fails.
            val contentGroup = bundle.getStringArray("contentGroup")
                ?: throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
            // The array read from the bundle is passed on as it is.
            return ProductNotifyAvailableSheetArgs(product, contentGroup)
        }
    }
}
