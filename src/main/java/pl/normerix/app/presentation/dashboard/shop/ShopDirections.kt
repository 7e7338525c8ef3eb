/*
 * Builds the navigation directions used from the shop dashboard. Each companion factory returns
 * either a bare ActionOnlyNavDirections for a destination without arguments, or a private data
 * class that stores its arguments and turns them into a Bundle only when arguments is read. Those
 * getters choose putParcelable or putSerializable by testing the declared argument type with
 * isAssignableFrom. A type that is neither makes reading arguments throw, while constructing the
 * path still succeeds. Bundle keys such as "category" and "contentGroup" must match the keys the
 * receiving destinations read.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import app.attrs.ShopNavigationPaths
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Each Path class pairs one fixed action id with a Bundle of arguments; the first four
 * paths carry no arguments.
 */
abstract class ShopDirections {
    /**
     * Every factory returns the NavDirections interface, so callers never see the private classes
     * and only reach them through these functions.
     */
    companion object {
        fun pathToNotifySuccessSheet(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_A)
        fun pathToRecentlyViewedProducts(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_B)
        fun pathToNotifyUnavailableSheet(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_C)
        fun pathToScreenD(): NavDirections = ActionOnlyNavDirections(R.id.to_screen_D)
        /**
         * The contentGroup array is kept as given and is not put into a Bundle until arguments is
         * read.
         */
        fun pathToCategories(category: ShopCategory, contentGroup: Array<String>): NavDirections = PathToCategories(category, contentGroup)
        fun pathToBrands(contentGroup: Array<String>): NavDirections = PathToBrands(contentGroup)
        fun pathToPromotions(category: ShopSearchable): NavDirections = PathToPromotions(category)
        fun pathToMivoNex(category: ShopSearchable, contentGroup: Array<String>): NavDirections = PathToMivoNex(category, contentGroup)
        fun pathToOblevex(category: ShopSearchable, contentGroup: Array<String>): NavDirections = PathToOblevex(category, contentGroup)
        fun pathToMarketplaceSupplierInfo(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
        ): NavDirections = PathToMarketplaceSupplierInfo(supplierId, productOfferSource)
        fun pathToNotifyAvailable(product: ProductDetails, contentGroup: Array<String>): NavDirections = PathToNotifyAvailable(product, contentGroup)
        fun pathToOmnibusSheet(omnibusEventType: OmnibusEvent): NavDirections = PathToOmnibusSheet(omnibusEventType)
        /**
         * Search is handed to ShopNavigationPaths.toShopProducts. Both searchable and query
         * default to null, so a caller may pass only contentGroup.
         */
        fun pathToSearch(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
        ): NavDirections = ShopNavigationPaths.toShopProducts(contentGroup, searchable, query)
    }

    /**
     * Data class equality compares Array fields by reference. Two instances with the same category
     * and arrays of equal content are equal only if they share the same array instance.
     */
    private data class PathToCategories(
        private val category: ShopCategory,
        private val contentGroup: Array<String>,
    ) : NavDirections {
        /**
         * The custom getter builds a new Bundle on every read, so each access yields a separate
         * Bundle from the stored fields.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The test is on the declared class ShopCategory, not the runtime object, so
                    // every instance takes the same branch. Parcelable is checked first, so a type
                    // implementing both interfaces is stored with putParcelable.
                    Parcelable::class.java.isAssignableFrom(ShopCategory::class.java) -> {
                        putParcelable("category",  category as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ShopCategory::class.java) -> {
                        putSerializable("category", category as Serializable)
                    }
                    else -> throw UnsupportedOperationException(ShopCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // contentGroup is added after the category branch. An
                // UnsupportedOperationException thrown there means this key is never written.
                putStringArray("contentGroup", contentGroup)
            }

        /**
         * actionId is a stored property set once per instance, unlike arguments, which is
         * recomputed on each read.
         */
        override val actionId: Int = R.id.to_categories_section
    }

    private data class PathToBrands(
        private val contentGroup: Array<String>,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // An empty array is still stored, so the key is always present for this path.
                putStringArray("contentGroup", contentGroup)
            }
        override val actionId: Int = R.id.to_brands_section
    }

    /**
     * Unlike the discount zone and oblevex paths, this path carries no contentGroup.
     */
    private data class PathToPromotions(private val category: ShopSearchable) : NavDirections {
        /**
         * Only the "category" key is written, so a destination reading "contentGroup" from this
         * path finds nothing.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) -> {
                        putParcelable("category",  category as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ShopSearchable::class.java) -> {
                        putSerializable("category", category as Serializable)
                    }
                    else -> throw UnsupportedOperationException(ShopSearchable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override val actionId: Int = R.id.to_promotions
    }

    /**
     * The Bundle uses the same keys as PathToCategories, but category is typed ShopSearchable, so
     * the type test runs against that type instead.
     */
    private data class PathToMivoNex(
        private val category: ShopSearchable,
        private val contentGroup: Array<String>,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) -> {
                        putParcelable("category",  category as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ShopSearchable::class.java) -> {
                        putSerializable("category", category as Serializable)
                    }
                    else -> throw UnsupportedOperationException(ShopSearchable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                putStringArray("contentGroup", contentGroup)
            }

        override val actionId: Int = R.id.to_discount_zone
    }

    /**
     * The Bundle is built exactly like PathToMivoNex. The two paths differ only in actionId, so
     * the destination alone gives the arguments their meaning.
     */
    private data class PathToOblevex(
        private val category: ShopSearchable,
        private val contentGroup: Array<String>,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) -> {
                        putParcelable("category", category as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ShopSearchable::class.java) -> {
                        putSerializable("category", category as Serializable)
                    }
                    else -> throw UnsupportedOperationException(ShopSearchable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putStringArray("contentGroup", contentGroup)
            }

        override val actionId: Int = R.id.to_oblevex
    }

    private data class PathToMarketplaceSupplierInfo(
        private val supplierId: String?,
        private val productOfferSource: ProductOfferSource,
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // A null supplierId is still stored, so the key exists with a null value rather
                // than being absent.
                putString("supplierId", supplierId)
                when {
                    Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> {
                        putParcelable("productOfferSource",  productOfferSource as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> {
                        // Here the value is passed without a cast, which compiles only because
                        // ProductOfferSource is statically Serializable. The Parcelable test still
                        // runs first and wins if it also matches.
                        putSerializable("productOfferSource", productOfferSource)
                    }
                    else -> throw UnsupportedOperationException(ProductOfferSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        /**
         * Unlike the other classes, there is no blank line before actionId here; it is still a
         * stored property fixed at construction.
         */
        override val actionId: Int = R.id.to_marketplace_supplier_info
    }

    private data class PathToNotifyAvailable(
        private val product: ProductDetails,
        private val contentGroup: Array<String>,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                // This block-bodied getter behaves like the expression-bodied ones above and
                // returns a fresh Bundle on each read.
                return Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                            // The key is "product", not "category", so the notify-available
                            // destination must read ProductDetails under this name.
                            putParcelable("product", product as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                            putSerializable("product", product as Serializable)
                        }
                        else -> throw UnsupportedOperationException(ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // contentGroup is stored alongside the product, following the same order as
                    // the other category-plus-contentGroup paths.
                    putStringArray("contentGroup", contentGroup)
                }
            }

        override val actionId: Int = R.id.to_notify_available
    }

    /**
     * The single argument is stored under the key "omnibusEventType", which differs from the
     * constructor parameter name only by convention of the receiving side.
     */
    private data class PathToOmnibusSheet(
        private val omnibusEventType: OmnibusEvent,
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    when {
                        Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java) -> {
                            putParcelable("omnibusEventType", omnibusEventType as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java) -> {
                            // As with ProductOfferSource, passing the value without a cast
                            // compiles only because OmnibusEvent is statically Serializable.
                            // Parcelable is still tested first.
                            putSerializable("omnibusEventType", omnibusEventType)
                        }
                        else -> throw UnsupportedOperationException(OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

        /**
         * This is the last of the argument-carrying paths; each class pairs exactly one fixed
         * action id with the keys its getter writes.
         */
        override val actionId: Int = R.id.to_omnibus_sheet
    }
}
