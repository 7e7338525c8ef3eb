/*
 * Reads the navigation arguments for the shop product filters screen out of a Bundle. contentGroup
 * is required and must be non-null, otherwise IllegalArgumentException is thrown. searchable and
 * query are optional and fall back to null when their keys are absent.
 */
package refinement

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ShopSearchable

data class ShopProductsFiltersFragmentArgs(
    val contentGroup: Array<String>,
    val searchable: ShopSearchable? = null,
    val query: String? = null,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductsFiltersFragmentArgs {
            // The searchable value is unmarshalled from the bundle, so the bundle needs a class
            // loader that can see ShopSearchable.
            bundle.classLoader = ShopProductsFiltersFragmentArgs::class.java.classLoader
            val __searchable : ShopSearchable?
            if (bundle.containsKey("searchable")) {
                // The type check guards the cast. If ShopSearchable were neither Parcelable nor
                // Serializable, a present key would throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    __searchable = bundle.get("searchable") as ShopSearchable?
                } else {
                    throw
                            UnsupportedOperationException(ShopSearchable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __searchable = null
            }
            val __query : String?
            if (bundle.containsKey("query")) {
                // A present key holding null also gives a null query.
                __query = bundle.getString("query")
            } else {
                __query = null
            }
            val __contentGroup : Array<String>?
            if (bundle.containsKey("contentGroup")) {
                __contentGroup = bundle.getStringArray("contentGroup")
                // getStringArray returns null when the stored value is null or not a String array,
                // and both cases are rejected here.
                if (__contentGroup == null) {
                    throw
                            IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
            }
            // The values are read as searchable, query, contentGroup, but passed in constructor
            // order.
            return ShopProductsFiltersFragmentArgs(__contentGroup, __searchable, __query)
        }
    }
}
