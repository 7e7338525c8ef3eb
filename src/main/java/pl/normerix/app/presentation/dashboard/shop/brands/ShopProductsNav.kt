/*
 * Builds navigation directions for the shop products screen. createPath wraps a content group, an
 * optional searchable and an optional query in a private NavDirections whose arguments are put
 * into a new Bundle each time they are read.
 */
package pl.normerix.app.presentation.dashboard.shop.brands

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable

abstract class ShopProductsNav {
    companion object {
        /**
         * Create path to the shop products screen with provided parameters.
         *
         * @return NavDirections to launch the shop products screen.
         */
        fun createPath(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
        ): NavDirections = PathToShopProducts(contentGroup, searchable, query)
    }

    private data class PathToShopProducts(
        private val contentGroup: Array<String>,
        private val searchable: ShopSearchable? = null,
        private val query: ShopQuery? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_shop_products

        override val arguments: Bundle
            get() = Bundle().apply {
                // These type checks choose how each value is stored: as Parcelable first,
                // otherwise as Serializable, and if ShopSearchable is neither, the "searchable"
                // key is not written. A null searchable is still stored under its key in either
                // branch.
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    putParcelable("searchable", searchable)
                } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    putSerializable("searchable", searchable as Serializable?)
                }

                // The same choice applies to ShopQuery under the "query" key.
                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    putParcelable("query", query)
                } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    putSerializable("query", query as Serializable?)
                }
                // contentGroup is non-null, so this key is always present.
                putStringArray("contentGroup", contentGroup)
            }
    }
}
