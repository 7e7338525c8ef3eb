/*
 * Rebuilds the shop products screen's navigation arguments from a Bundle. fromBundle reads each
 * key in turn, falls back to defaults for optional values, rejects a missing or null contentGroup,
 * and passes the results to the data class constructor.
 */
package shopproducts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable

data class ShopProductsFragmentArgs(
        val contentGroup: Array<String>,
        val searchable: ShopSearchable? = null,
        val query: ShopQuery? = null,
        val refinements: Array<ShopProductSearchRefinement>? = null,
        val navigationOrigin: NavigationOrigin = NavigationOrigin.DEFAULT
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle): ShopProductsFragmentArgs {
            // Sets the Bundle's class loader to this class's loader so the custom Parcelable or
            // Serializable values stored in it can be unmarshalled.
            bundle.classLoader = ShopProductsFragmentArgs::class.java.classLoader
            val __searchable : ShopSearchable?
            if (bundle.containsKey("searchable")) {
                // The check is on the declared type, not the stored value, so it throws only if
                // ShopSearchable implements neither interface, whatever the key holds.
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    // A key present with a null value yields a null searchable, the same as an
                    // absent key.
                    __searchable = bundle.get("searchable") as ShopSearchable?
                } else {
                    throw UnsupportedOperationException(ShopSearchable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __searchable  = null
            }
            val __query : ShopQuery?
            if (bundle.containsKey("query")) {
                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    __query = bundle.get("query") as ShopQuery?
                } else {
                    throw UnsupportedOperationException(ShopQuery::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __query  = null
            }
            val __refinements : Array<ShopProductSearchRefinement>?
            if (bundle.containsKey("refinements")) {
                // Elements are copied one by one into a typed array because a Parcelable array
                // cannot be cast to Array<ShopProductSearchRefinement> as a whole; an element of
                // another type throws ClassCastException.
                val _parcelableArray = bundle.getParcelableArray("refinements")
                if (_parcelableArray != null) {
                    __refinements = Array(_parcelableArray.size) { _parcelableArray[it] as ShopProductSearchRefinement}
                } else {
                    __refinements = null
                }
            } else {
                __refinements  = null
            }
            val __contentGroup : Array<String>
            // contentGroup has no default: an absent key or a null array throws
            // IllegalArgumentException, while an empty array is accepted.
            if (bundle.containsKey("contentGroup")) {
                val contentGroup = bundle.getStringArray("contentGroup")
                if (contentGroup != null) {
                    __contentGroup = contentGroup
                } else {
                    throw IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
            }
            val __navigationOrigin : NavigationOrigin
            if (bundle.containsKey("navigationOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    // Unlike the nullable arguments, a present but null navigationOrigin throws,
                    // whereas an absent key falls back to NavigationOrigin.DEFAULT.
                    __navigationOrigin = bundle.get("navigationOrigin") as NavigationOrigin?
                            ?: throw IllegalArgumentException("Argument \"navigationOrigin\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __navigationOrigin  = NavigationOrigin.DEFAULT
            }
            // Arguments are passed in constructor order, with contentGroup first, not in the order
            // they were read.
            return ShopProductsFragmentArgs(__contentGroup, __searchable, __query, __refinements, __navigationOrigin)
        }
    }
}
