/*
 * Navigation arguments for the quantity sheet, where maximumQuantity is optional.
 */
package app.product.quantity

import androidx.navigation.NavArgs
import android.os.Bundle

data class ProductQuantitySheetArgs(
    val maximumQuantity: Int = 10
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductQuantitySheetArgs {
            bundle.classLoader = ProductQuantitySheetArgs::class.java.classLoader
            // An absent key gives 10, matching the constructor default. A stored value, including
            // 0 or a negative number, is used unchanged.
            val maximumQuantity = if (bundle.containsKey("maximumQuantity")) {
                bundle.getInt("maximumQuantity")
            } else {
                10
            }
            return ProductQuantitySheetArgs(maximumQuantity)
        }
    }
}
