/*
 * Builds navigation directions for four shop screens, reached only through the companion factories
 * because the direction classes are private. Each direction pairs a fixed action id with a Bundle
 * that is rebuilt on every read of arguments. Object arguments are stored as Parcelable or
 * Serializable, chosen by a reflection check on their declared type. For required arguments whose
 * type implements neither, reading arguments throws UnsupportedOperationException. The optional
 * searchable and query are simply left out.
 */
package pl.normerix.app.presentation.dashboard.shop.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * The nested direction classes implement NavDirections but do not extend this sealed class, so it
 * only groups them with their factories.
 */
sealed class ShopDestinations {

    companion object {
        /**
         * When searchable or query is omitted, the null is still written under its key if the type
         * check picks a branch.
         */
        fun pathToShopProducts(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null
        ): NavDirections =
            PathToShopProducts(contentGroup, searchable, query)

        fun pathToOmnibusSheet(
            omnibusEventType: OmnibusEvent
        ): NavDirections =
            PathToOmnibusSheet(omnibusEventType)

        fun pathToSubcategories(
            category: ShopCategory,
            contentGroup: Array<String>,
        ): NavDirections =
            PathToSubcategories(category, contentGroup)

        fun pathToMarketplaceSupplierInfo(
            supplierId: String?,
            productOfferSource: ProductOfferSource
        ): NavDirections =
            PathToMarketplaceSupplierInfo(supplierId, productOfferSource)
    }

    /**
     * The keys written below must match the argument names the destination reads. Changing a key
     * string breaks that link.
     */
    private data class PathToShopProducts(
        private val contentGroup: Array<String>,
        private val searchable: ShopSearchable? = null,
        private val query: ShopQuery? = null
    ) : NavDirections {

        override val actionId: Int = R.id.pathToShopProducts
        /**
         * A getter, so each access builds a fresh Bundle from the stored fields.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check uses the declared class, not the runtime instance, so every call takes
                // the same branch. The nullable casts let a null searchable pass through.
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
                // Written unconditionally, even when neither optional argument was stored.
                putStringArray("contentGroup", contentGroup)
            }
    }

    private data class PathToOmnibusSheet(
        private val omnibusEventType: OmnibusEvent
    ) : NavDirections {

        override val actionId: Int = R.id.pathToOmnibusSheet
        /**
         * Unlike the optional arguments above, a type that is neither Parcelable nor Serializable
         * makes this getter throw instead of skipping the value.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // A Kotlin enum fails the Parcelable check unless it implements it, but passes the
                // Serializable check, because every enum extends java.lang.Enum.
                if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    putParcelable("omnibusEventType", omnibusEventType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    putSerializable("omnibusEventType", omnibusEventType)
                } else throw UnsupportedOperationException(OmnibusEvent::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }
    }

    private data class PathToSubcategories(
        private val category: ShopCategory,
        private val contentGroup: Array<String>
    ) : NavDirections {

        override val actionId: Int = R.id.pathToSubcategories
        /**
         * The category is stored first, then contentGroup. A throw from the category check means
         * contentGroup is never written.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(ShopCategory::class.java)) {
                    // The cast is non-null because category cannot be absent here.
                    putParcelable("category", category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShopCategory::class.java)) {
                    putSerializable("category", category as Serializable)
                } else throw UnsupportedOperationException(ShopCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
                putStringArray("contentGroup", contentGroup)
            }
    }

    private data class PathToMarketplaceSupplierInfo(
        private val supplierId: String?,
        private val productOfferSource: ProductOfferSource
    ) : NavDirections {

        override val actionId: Int =
            R.id.pathToMarketplaceSupplierInfo
        /**
         * supplierId is written before the type check, so it is in place even if
         * productOfferSource makes the getter throw.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // A null supplierId is stored as a null string under its key rather than being
                // left out.
                putString("supplierId", supplierId)
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    putParcelable("productOfferSource", productOfferSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    putSerializable("productOfferSource", productOfferSource as Serializable)
                } else throw UnsupportedOperationException(ProductOfferSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }
    }
}
