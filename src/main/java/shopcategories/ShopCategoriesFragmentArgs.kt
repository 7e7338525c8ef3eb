/*
 * Rebuilds the shop categories screen's navigation arguments from a Bundle. fromBundle requires a
 * non-null ShopCategory under "category" and a non-null String array under "contentGroup". It
 * throws IllegalArgumentException when either key is absent or holds null.
 */
package shopcategories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ShopCategory
import java.io.Serializable

data class ShopCategoriesFragmentArgs(
    val category: ShopCategory,
    val contentGroup: Array<String>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopCategoriesFragmentArgs {
            // The class loader is set first so the bundle can unparcel ShopCategory with this
            // app's classes before any read.
            bundle.classLoader = ShopCategoriesFragmentArgs::class.java.classLoader
            return when {
                !bundle.containsKey("category") -> throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
                // A runtime check that ShopCategory is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown before the value is read.
                !Parcelable::class.java.isAssignableFrom(ShopCategory::class.java) && !Serializable::class.java.isAssignableFrom(ShopCategory::class.java) -> throw UnsupportedOperationException(
                    "${ShopCategory::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
                else -> bundle.get("category") as ShopCategory? ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            }.let { category ->
                when {
                    // contentGroup is read only after category succeeds, so a bundle missing both
                    // keys reports the category error.
                    !bundle.containsKey("contentGroup") -> throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
                    else -> bundle.getStringArray("contentGroup") ?: throw IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value.")
                }.let { contentGroup ->
                    ShopCategoriesFragmentArgs(category, contentGroup)
                }
            }
        }
    }
}
