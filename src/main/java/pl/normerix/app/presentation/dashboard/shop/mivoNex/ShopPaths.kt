/*
 * Builds the navigation action to the shop product list by packing the content group, and
 * optionally a searchable, query and refinements, into an argument Bundle under fixed keys.
 * Callers get only the NavDirections interface from the factory, because the data class that
 * implements it is private. A new Bundle is built each time arguments is read.
 */
package pl.normerix.app.presentation.dashboard.shop.mivoNex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable

abstract class ShopPaths {

    companion object Factory {

        /**
         * Only contentGroup is required; the fragment's calls pass the searchable and, for
         * category deep links, refinements, and never set a query.
         */
        fun create(contentGroup: Array<String>, searchable: ShopSearchable? = null, query: ShopQuery? = null, refinements: Array<ShopProductSearchRefinement>? = null): NavDirections {
            return PathToShopProducts(
                contentGroup = contentGroup,
                searchable = searchable,
                query = query,
                refinements = refinements
            )
        }
    }

    private data class PathToShopProducts(
        val contentGroup: Array<String>,
        val searchable: ShopSearchable? = null,
        val query: ShopQuery? = null,
        val refinements: Array<ShopProductSearchRefinement>? = null
    ) : NavDirections {

        /**
         * Every instance navigates through the same action ID; only the Bundle differs.
         */
        override val actionId: Int = R.id.toShopProducts

        override val arguments: Bundle
            get() {
                val result = Bundle()

                // The check is on the declared class, not on the value, so the branch taken is
                // fixed for the type and a null searchable is still stored under its key;
                // Parcelable wins when both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putParcelable("searchable", searchable as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putSerializable("searchable", searchable as Serializable?)
                }

                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putParcelable("query", query as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putSerializable("query", query as Serializable?)
                }
                // A null refinements array is stored as a null entry, so the key is present either
                // way.
                result.putParcelableArray("refinements", refinements as Array<Parcelable>?)
                // contentGroup is non-null, so this key always holds an array, which may be empty.
                result.putStringArray("contentGroup", contentGroup)
                return result
            }
    }
}
