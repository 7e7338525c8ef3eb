/*
 * Builds the navigation action to the shop products screen from a content group and an optional
 * searchable, query and refinements. Callers go through create, which hides the private
 * NavDirections implementation. That class rebuilds a Bundle from its fields each time arguments
 * is read, under the keys searchable, query, refinements and contentGroup.
 */
package pl.normerix.app.presentation.dashboard.shop.oblevex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import java.io.Serializable

abstract class ShopPaths {

    private class PathToShopProducts(
        private val contentGroup: Array<String>,
        private val searchable: ShopSearchable? = null,
        private val query: ShopQuery? = null,
        private val refinements: Array<ShopProductSearchRefinement>? = null,
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.to_shopProductsFragment

        override val arguments: Bundle
            get() =
                Bundle().apply {
                    // These type checks run at runtime. A searchable is stored as Parcelable if
                    // its type implements that interface, otherwise as Serializable. If its type
                    // implements neither, the key is left out. The query follows the same rule.
                    if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                        putParcelable("searchable", searchable as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                        putSerializable("searchable", searchable as Serializable?)
                    }
                    if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                        putParcelable("query", query as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                        putSerializable("query", query as Serializable?)
                    }
                    // A null refinements array is stored as a null value under its key.
                    putParcelableArray("refinements", refinements)
                    putStringArray("contentGroup", contentGroup)
                }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PathToShopProducts) return false

            // Content group arrays are compared element by element, not by reference.
            if (!contentGroup.contentEquals(other.contentGroup)) return false
            if (searchable != other.searchable) return false
            if (query != other.query) return false
            if (refinements != other.refinements) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields add 0, so with only a content group the result is 29791 (31 cubed) times
            // its content hash; an empty content group hashes to 1, giving 29791.
            var result = contentGroup.contentHashCode()
            result = 31 * result + (searchable?.hashCode() ?: 0)
            result = 31 * result + (query?.hashCode() ?: 0)
            result = 31 * result + (refinements?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Arrays are printed with their elements, and null refinements print as null.
            return "PathToShopProducts(contentGroup=${contentGroup.contentToString()}, searchable=$searchable, query=$query, refinements=${refinements.contentToString()})"
        }
    }

    companion object {

        fun create(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
            refinements: Array<ShopProductSearchRefinement>? = null,
        ): NavDirections {
            return PathToShopProducts(
                contentGroup = contentGroup,
                searchable = searchable,
                query = query,
                refinements = refinements,
            )
        }
    }
}
