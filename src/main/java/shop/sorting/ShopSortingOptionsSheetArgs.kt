/*
 * Navigation arguments holding a single SortingOptions object, rebuilt from a Bundle by
 * fromBundle. A missing key or a null value gives IllegalArgumentException, and a SortingOptions
 * type that is neither Parcelable nor Serializable gives UnsupportedOperationException. The class
 * loader is set first so the stored object can be rebuilt with the app's classes, and the type
 * check looks at the declared class, not the stored value.
 */
package shop.sorting

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.SortingOptions

data class ShopSortingOptionsSheetArgs(
    val sortingOptions: SortingOptions
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopSortingOptionsSheetArgs {
            bundle.classLoader = ShopSortingOptionsSheetArgs::class.java.classLoader
            val __sortingOptions : SortingOptions?
            if (bundle.containsKey("sortingOptions")) {
                if (Parcelable::class.java.isAssignableFrom(SortingOptions::class.java) || Serializable::class.java.isAssignableFrom(SortingOptions::class.java)) {
                    __sortingOptions = bundle.get("sortingOptions") as SortingOptions?
                    if (__sortingOptions == null) {
                        throw IllegalArgumentException("Argument \"sortingOptions\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SortingOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sortingOptions\" is missing and does not have an android:defaultValue")
            }
            return ShopSortingOptionsSheetArgs(__sortingOptions)
        }
    }
}
