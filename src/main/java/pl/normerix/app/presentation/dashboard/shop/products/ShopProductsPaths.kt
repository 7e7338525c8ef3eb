/*
 * Builds the navigation requests that lead from the shop products screen to its destinations, each
 * pairing a destination id with a Bundle of named arguments. The private data classes are
 * reachable only through the companion factory functions, which return the plain NavDirections
 * type. A caller passes the result to the navigation library, which reads actionId and then
 * arguments. Each arguments read builds a fresh Bundle, using keys that the receiving destination
 * must read back under the same names. Each object-typed argument is stored as Parcelable or
 * Serializable, depending on a runtime check of its declared class.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Being abstract, this class cannot be instantiated directly, so its only use is through the
 * companion functions below.
 */
abstract class ShopProductsPaths {
    /**
     * Data class equality compares the array fields contentGroup and refinements by identity, so
     * two paths built from separate arrays with equal contents are not equal.
     */
    private data class PathToShopProducts(
        val contentGroup: Array<String>,
        val searchable: ShopSearchable? = null,
        val query: ShopQuery? = null,
        val refinements: Array<ShopProductSearchRefinement>? = null,
        val navigationOrigin: NavigationOrigin = NavigationOrigin.DEFAULT,
    ) : NavDirections {
        /**
         * The navigation library uses this id to pick the action or destination, and the arguments
         * Bundle travels with it.
         */
        override val actionId: Int = R.id.shop_products

        /**
         * A custom getter, so every read builds a new Bundle from the current field values rather
         * than caching one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class ShopSearchable, not on the value, so a null
                // searchable still takes a branch and stores the key with a null value.
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putParcelable("searchable", this.searchable)
                } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    // The cast keeps the nullable type, so a null searchable is stored as null
                    // instead of failing the cast.
                    result.putSerializable("searchable", this.searchable as Serializable?)
                }

                // The same declared-type check as for searchable, and again a null query is stored
                // as a null entry under "query".
                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putParcelable("query", this.query)
                } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putSerializable("query", this.query as Serializable?)
                }

                // putParcelableArray accepts this array only because ShopProductSearchRefinement
                // is a Parcelable subtype, and a null refinements value is stored as null.
                result.putParcelableArray("refinements", this.refinements)
                result.putStringArray("contentGroup", this.contentGroup)
                // There is no else branch here, so if NavigationOrigin were neither Parcelable nor
                // Serializable the "navigationOrigin" key would simply be absent instead of an
                // exception being thrown.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    // The non-null cast is sound because the field is non-nullable and defaults to
                    // NavigationOrigin.DEFAULT.
                    result.putParcelable("navigationOrigin", this.navigationOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("navigationOrigin", this.navigationOrigin as Serializable)
                }

                return result
            }
    }

    /**
     * Unlike the products path, query here is a plain String, and there are no refinements or
     * navigation origin.
     */
    private data class PathToShopProductsFilters(
        val contentGroup: Array<String>,
        val searchable: ShopSearchable? = null,
        val query: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.shop_products_filters

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putParcelable("searchable", this.searchable)
                } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putSerializable("searchable", this.searchable as Serializable?)
                }

                // A null query is stored as a null String entry under "query", so the key is
                // always present.
                result.putString("query", this.query)
                result.putStringArray("contentGroup", this.contentGroup)
                return result
            }
    }

    /**
     * Carries refinements and query but no searchable, so the destination gets no "searchable" key
     * from this path.
     */
    private data class PathToMoreLbxCategories(
        val contentGroup: Array<String>,
        val refinements: Array<ShopProductSearchRefinement>? = null,
        val query: ShopQuery? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.more_lbx_categories

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Refinements are written before query here, but because Bundle keys are
                // independent, the order of the puts does not change what the destination reads.
                result.putParcelableArray("refinements", this.refinements)
                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putParcelable("query", this.query)
                } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putSerializable("query", this.query as Serializable?)
                }

                result.putStringArray("contentGroup", this.contentGroup)
                return result
            }
    }

    /**
     * Combines all three search inputs, searchable, refinements and query, with the content group.
     */
    private data class PathToMoreCategories(
        val contentGroup: Array<String>,
        val searchable: ShopSearchable? = null,
        val refinements: Array<ShopProductSearchRefinement>? = null,
        val query: ShopQuery? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.more_categories

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putParcelable("searchable", this.searchable)
                } else if (Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
                    result.putSerializable("searchable", this.searchable as Serializable?)
                }

                result.putParcelableArray("refinements", this.refinements)
                if (Parcelable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putParcelable("query", this.query)
                } else if (Serializable::class.java.isAssignableFrom(ShopQuery::class.java)) {
                    result.putSerializable("query", this.query as Serializable?)
                }

                result.putStringArray("contentGroup", this.contentGroup)
                return result
            }
    }

    /**
     * supplierId may be null, while productOfferSource is required.
     */
    private data class PathToMarketplaceSupplierInfo(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource,
    ) : NavDirections {
        override val actionId: Int = R.id.marketplace_supplier_info

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("supplierId", this.supplierId)
                // Unlike the nullable arguments, a type that is neither Parcelable nor
                // Serializable falls through to the else branch and throws.
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putParcelable("productOfferSource", this.productOfferSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putSerializable("productOfferSource", this.productOfferSource as Serializable)
                } else {
                    // The exception is raised when arguments is read, which is at navigation time
                    // rather than at construction. An enum class passes the Serializable check,
                    // because Java enums implement Serializable.
                    throw UnsupportedOperationException("${ProductOfferSource::class.java.name} must implement Parcelable " +
                        "or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Carries a single required OmnibusEvent under the key "omnibusEventType".
     */
    private data class PathToOmnibusSheet(
        val omnibusEventType: OmnibusEvent,
    ) : NavDirections {
        override val actionId: Int = R.id.omnibus_sheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If OmnibusEvent is an enum, the Serializable branch handles it.
                if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    result.putParcelable("omnibusEventType", this.omnibusEventType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    result.putSerializable("omnibusEventType", this.omnibusEventType as Serializable)
                } else {
                    throw UnsupportedOperationException("${OmnibusEvent::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Both arguments are required, and each has its own else branch that throws.
     */
    private data class PathToGuestState(
        val kind: GuestSheetKind,
        val navigationOrigin: NavigationOrigin,
    ) : NavDirections {
        override val actionId: Int = R.id.guest_state

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // kind is checked before navigationOrigin, so when both types are unsupported, the
                // reported exception names GuestSheetKind.
                if (Parcelable::class.java.isAssignableFrom(GuestSheetKind::class.java)) {
                    result.putParcelable("kind", this.kind as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GuestSheetKind::class.java)) {
                    result.putSerializable("kind", this.kind as Serializable)
                } else {
                    throw UnsupportedOperationException("${GuestSheetKind::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putParcelable("navigationOrigin", this.navigationOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    result.putSerializable("navigationOrigin", this.navigationOrigin as Serializable)
                } else {
                    throw UnsupportedOperationException("${NavigationOrigin::class.java.name} must implement Parcelable " +
                        "or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Passes the whole ProductDetails object rather than an id, so its full contents go into the
     * Bundle.
     */
    private data class PathToNotifyAvailable(
        val product: ProductDetails,
        val contentGroup: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.notify_available

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // ProductDetails must be Parcelable or Serializable, or reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException("${ProductDetails::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.")
                }

                result.putStringArray("contentGroup", this.contentGroup)
                return result
            }
    }

    /**
     * Each factory returns NavDirections, which hides the private class behind it. Defaults are
     * repeated from the constructors, so omitting an argument gives the same result as omitting it
     * at construction.
     */
    companion object {
        /**
         * For example, shopProducts(arrayOf("a")) yields null searchable, query and refinements
         * and NavigationOrigin.DEFAULT, and all five keys still appear in the Bundle.
         */
        fun shopProducts(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
            refinements: Array<ShopProductSearchRefinement>? = null,
            navigationOrigin: NavigationOrigin = NavigationOrigin.DEFAULT,
        ): NavDirections = PathToShopProducts(contentGroup, searchable, query, refinements, navigationOrigin)

        fun shopProductsFilters(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: String? = null,
        ): NavDirections = PathToShopProductsFilters(contentGroup, searchable, query)

        /**
         * There are no defaults here, so callers must pass null explicitly for refinements or
         * query.
         */
        fun moreLbxCategories(
            contentGroup: Array<String>,
            refinements: Array<ShopProductSearchRefinement>?,
            query: ShopQuery?,
        ): NavDirections = PathToMoreLbxCategories(contentGroup, refinements, query)

        /**
         * Like moreLbxCategories, this factory has no defaults, and it also takes a searchable.
         */
        fun moreCategories(
            contentGroup: Array<String>,
            searchable: ShopSearchable?,
            refinements: Array<ShopProductSearchRefinement>?,
            query: ShopQuery?,
        ): NavDirections = PathToMoreCategories(contentGroup, searchable, refinements, query)

        /**
         * The ProductOfferSource type check happens only when the returned object's arguments are
         * read, not in this call.
         */
        fun marketplaceSupplierInfo(supplierId: String?, productOfferSource: ProductOfferSource): NavDirections =
            PathToMarketplaceSupplierInfo(supplierId, productOfferSource)

        fun omnibusSheet(omnibusEventType: OmnibusEvent): NavDirections = PathToOmnibusSheet(omnibusEventType)

        fun guestState(kind: GuestSheetKind, navigationOrigin: NavigationOrigin): NavDirections =
            PathToGuestState(kind, navigationOrigin)

        fun notifyAvailable(product: ProductDetails, contentGroup: Array<String>): NavDirections =
            PathToNotifyAvailable(product, contentGroup)

        /**
         * ActionOnlyNavDirections carries only the id and supplies an empty arguments Bundle, so
         * these destinations receive no parameters.
         */
        fun pathToResourceOne(): NavDirections = ActionOnlyNavDirections(R.id.path_to_resource_one)

        fun pathToResourceTwo(): NavDirections = ActionOnlyNavDirections(R.id.path_to_resource_two)
    }
}
