/*
 * Rebuilds ShopPromotionsFragment's arguments from a navigation Bundle. A missing or null category
 * throws IllegalArgumentException.
 */
package app.promotions

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ShopSearchable

/**
 * Arguments of ShopPromotionsFragment: the category whose promotions are listed (written by
 * ShopDirections.pathToPromotions under "category").
 */
data class ShopPromotionsArgs(val category: ShopSearchable) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopPromotionsArgs {
            // Set before getParcelable so the Bundle can find the ShopSearchable class when it
            // unparcels the category.
            bundle.classLoader = ShopPromotionsArgs::class.java.classLoader
            return ShopPromotionsArgs(
                bundle.getParcelable<ShopSearchable>("category")
                    ?: throw IllegalArgumentException("Required argument \"category\" is missing or null"),
            )
        }
    }
}
