/*
 * Builds the navigation action from the shop promotions screen to the shop products destination.
 * Callers use only the companion `create` function, which returns a private `PathToShopProducts`
 * as plain `NavDirections`. That object carries a fixed action id and packs the content group, the
 * optional searchable and the optional query into a `Bundle` each time `arguments` is read.
 */
package pl.normerix.app.presentation.dashboard.shop.promotions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import java.io.Serializable

abstract class ShopPromotionsDirections {
    companion object {
        fun create(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
        ): NavDirections = PathToShopProducts(
            contentGroup = contentGroup,
            searchable = searchable,
            query = query,
        )
    }

    private data class PathToShopProducts(
        private val contentGroup: Array<String>,
        private val searchable: ShopSearchable? = null,
        private val query: ShopQuery? = null,
    ) : NavDirections {
        /**
         * Every direction built here uses the same action, so only the arguments differ between
         * calls.
         */
        override val actionId: Int = R.id.pathToShopProducts

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The branch is picked from the declared `ShopSearchable` type, not the runtime
                // object, so every call takes the same path; if the type were neither `Parcelable`
                // nor `Serializable`, the "searchable" key would be left out. A null value is
                // still stored under its key.
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putParcelable("searchable", searchable as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putSerializable("searchable", searchable as Serializable?)
                }
                // Same type check for `ShopQuery`; `create` defaults the query to null, and a null
                // query is stored as null under "query".
                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putParcelable("query", query as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putSerializable("query", query as Serializable?)
                }
                // The content group is always written, because it is the only required argument.
                result.putStringArray("contentGroup", contentGroup)
                return result
            }
    }
}
