/*
 * Builds the NavDirections for the shop product list. toShopProducts is the only entry point and
 * creates a private path that stores a content group plus an optional searchable and query. Each
 * read of arguments builds a fresh Bundle, placing searchable and query according to whether their
 * declared classes are Parcelable or Serializable, then adding the content group. equals and
 * hashCode both treat the content group by its elements.
 */
package app.attrs

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable

abstract class ShopNavigationPaths {
    companion object {

        /**
         * Only stores the arguments; the bundle is built later in arguments, so construction never
         * fails on an argument type.
         */
        fun toShopProducts(
            contentGroup: Array<String>,
            searchable: ShopSearchable?,
            query: ShopQuery?,
        ): NavDirections = ShopProductsPath(
            contentGroup = contentGroup,
            searchable = searchable,
            query = query,
        )
    }

    private class ShopProductsPath(

        val contentGroup: Array<String>,

        val searchable: ShopSearchable? = null,

        val query: ShopQuery? = null,
    ) : NavDirections {

        private val destinationId: Int = R.id.shop_products

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is on the declared class, so a null searchable is still stored as null
            // under its key. If the class is neither Parcelable nor Serializable, the key is left
            // out without error, unlike in the FAQ paths.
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
            // The array is put as given, so the caller's later edits to it show in the next
            // bundle.
            result.putStringArray("contentGroup", contentGroup)
            return result
        }

        override val actionId: Int get() = destinationId

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ShopProductsPath) {
                return false
            }
            // The array is compared by content, as hashCode hashes it.
            if (!contentGroup.contentEquals(other.contentGroup)) {
                return false
            }
            if (searchable != other.searchable) {
                return false
            }
            if (query != other.query) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // With an empty contentGroup and both optionals null, contentHashCode gives 1, then
            // 31*1+0 = 31, then 31*31+0 = 961.
            var result = contentGroup.contentHashCode()
            result = 31 * result + (searchable?.hashCode() ?: 0)
            result = 31 * result + (query?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "PathToShopProducts(contentGroup=${contentGroup.contentToString()}, searchable=$searchable, query=$query)"
    }
}
