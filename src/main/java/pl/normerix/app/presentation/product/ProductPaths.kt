/*
 * Builds the navigation actions that leave the product screens. Callers use the companion
 * factories, and each factory returns a NavDirections whose concrete class is hidden. For each
 * path class, the action id is fixed by the class. Its argument Bundle is rebuilt from the stored
 * constructor values every time arguments is read, so a path can be kept and reused. Each path
 * class has value-based equals, hashCode and toString over its fields, so two paths built from
 * equal inputs compare equal.
 */
package pl.normerix.app.presentation.product

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.NavigationOrigin
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductDetailsType
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.TutorialFlow
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.attrs.NavigationPaths2

/**
 * Sealed base whose subclasses are all private, so paths can only be created through the companion
 * factories, and callers see them only as NavDirections. Each path pairs a fixed action id (actionId)
 * with an argument Bundle built by arguments. Renaming a bundle key changes the name the receiving
 * screen finds the value under.
 */
sealed class ProductPaths {

    /**
     * These factories are the only way to get a path from outside this class. toShopSearch and the
     * four toXxxDestination methods return directions that are not ProductPaths subclasses.
     */
    companion object {

        /**
         * The product is stored under "product" and the array under "contentGroup" only when
         * arguments is read. Passing a product type that cannot be bundled therefore fails at
         * navigation time, not here.
         */
        fun toNotifyAvailable(product: ProductDetails, contentGroup: Array<String>): NavDirections {
            return PathToNotifyAvailable(product, contentGroup)
        }

        /**
         * Argument order matters here: the details type comes first and the product second,
         * matching the PathToProductDetails constructor.
         */
        fun toProductDetails(productDetailsType: ProductDetailsType, product: ProductDetails): NavDirections =
            PathToProductDetails(productDetailsType, product)

        /**
         * A null supplierId is accepted and written to the bundle as a null string under
         * "supplierId".
         */
        fun toMarketplaceSupplierInfo(
            supplierId: String?,
            productOfferSource: ProductOfferSource
        ): NavDirections = PathToMarketplaceSupplierInfo(supplierId, productOfferSource)

        /**
         * The quantity is passed through unchanged. Zero or negative values are not checked here
         * and reach the bundle as given.
         */
        fun toProductAddedToCart(
            product: ProductDetails,
            contentGroup: Array<String>,
            quantity: Int
        ): NavDirections {
            return PathToProductAddedToCart(product, contentGroup, quantity)
        }

        /**
         * maximumQuantity is not validated. Whatever int is passed, including zero or a negative
         * value, becomes the "maximumQuantity" bundle entry.
         */
        fun toProductQuantity(maximumQuantity: Int): NavDirections {
            return PathToProductQuantity(maximumQuantity)
        }

        /**
         * Only the product travels with this path. The destination gets it under the "product"
         * key.
         */
        fun toProductReviews(product: ProductDetails): NavDirections {
            return PathToProductReviews(product)
        }

        /**
         * No ProductPaths subclass is built here. All four parameters are forwarded unchanged to
         * NavigationPaths2.toShopProducts, so that call decides the action id and bundle contents.
         * Omitting the optional arguments sends null searchable and query and the PRODUCT origin.
         */
        fun toShopSearch(
            contentGroup: Array<String>,
            searchable: ShopSearchable? = null,
            query: ShopQuery? = null,
            navigationOrigin: NavigationOrigin = NavigationOrigin.PRODUCT
        ): NavDirections = NavigationPaths2.toShopProducts(contentGroup, searchable, query, navigationOrigin)

        /**
         * The event is stored as given and written under "omnibusEventType" when arguments is
         * read.
         */
        fun toOmnibusSheet(
            omnibusEventType: OmnibusEvent
        ): NavDirections {
            return PathToOmnibusSheet(omnibusEventType)
        }

        /**
         * Both weltaBexDetails and supplierId may be null. A null value still produces its
         * bundle key, as shown in PathToWeltaBex.arguments.
         */
        fun toWeltaBex(
            productOfferSource: ProductOfferSource,
            weltaBexDetails: ApiSupplierDetailsObject? = null,
            supplierId: String? = null,
        ): NavDirections = PathToWeltaBex(
            productOfferSource = productOfferSource,
            weltaBexDetails = weltaBexDetails,
            supplierId = supplierId
        )

        /**
         * These four factories wrap a bare action id in ActionOnlyNavDirections, so the
         * destination receives an empty bundle. Each call creates a new instance.
         */
        fun toPrimaryDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_product_details_to_order_details)
        }

        fun toSecondaryDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_product_details_to_favorite_products)
        }

        fun toTertiaryDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_product_details_to_offer_overview)
        }

        fun toQuaternaryDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_product_details_to_return_history)
        }

        /**
         * The default origin is PRODUCT, so callers on the product screen can pass only the kind.
         */
        fun toGuestState(kind: GuestSheetKind, navigationOrigin: NavigationOrigin = NavigationOrigin.PRODUCT): NavDirections = PathToGuestState(kind, navigationOrigin)

        /**
         * startIndex is not range-checked against the product's images. An index of 3 on a product
         * with two images reaches the gallery unchanged.
         */
        fun toGallery(product: ProductDetails, startIndex: Int): NavDirections = PathToGallery(product, startIndex)

        /**
         * This factory forwards the flow directly. The serialization check happens later, inside
         * PathToTutorial.arguments.
         */
        fun toTutorial(flow: TutorialFlow): NavDirections = PathToTutorial(flow)
    }

    /**
     * This path carries a single "flow" entry to the tutorial destination.
     */
    private class PathToTutorial(
        private val flow: TutorialFlow,
    ) : NavDirections {

        /**
         * The action id is the same for every instance and does not depend on the flow.
         */
        override val actionId: Int = R.id.navigation_product_details_to_tutorial

        /**
         * The getter creates a new Bundle on each read, so changes a receiver makes to one bundle
         * never affect later reads.
         */
        override val arguments: Bundle get() = Bundle().apply {

            when {
                // The check tests the declared class, not the runtime object, so the same branch
                // is taken for every instance. Parcelable is tested first and wins when a type
                // implements both interfaces. A plain Kotlin enum is Serializable through
                // java.lang.Enum and takes the second branch.
                Parcelable::class.java.isAssignableFrom(TutorialFlow::class.java) -> {
                    putParcelable("flow", flow as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(TutorialFlow::class.java) -> {
                    putSerializable("flow", flow as Serializable)
                }

                else -> {
                    // This is thrown only when arguments is read, not when the path is created. A type
                    // that is neither Parcelable nor Serializable therefore fails at navigation
                    // time.
                    throw UnsupportedOperationException(
                        TutorialFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }


        /**
         * Equality requires the same concrete path class and an equal flow. Identity is checked
         * first as a shortcut.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means two different path classes are never equal, even when they
            // hold equal values.
            if (javaClass != other?.javaClass) return false

            other as PathToTutorial

            if (flow != other.flow) return false

            return true
        }

        /**
         * The hash is the flow's own hash, which keeps equal paths hashing alike as equals
         * requires.
         */
        override fun hashCode(): Int {
            return flow.hashCode()
        }

        override fun toString(): String {
            return "PathToTutorial(flow=$flow)"
        }
    }

    /**
     * This path sends a guest sheet kind plus the screen it was opened from.
     */
    private class PathToGuestState(
        private val kind: GuestSheetKind,
        private val navigationOrigin: NavigationOrigin = NavigationOrigin.PRODUCT
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_guest_state

        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(GuestSheetKind::class.java) -> {
                    putParcelable("kind", kind as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(GuestSheetKind::class.java) -> {
                    // No cast is needed here because this call compiles only if GuestSheetKind is
                    // already statically Serializable.
                    putSerializable("kind", kind)
                }

                else -> {
                    throw UnsupportedOperationException(
                        GuestSheetKind::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            when {
                // The origin is written after the kind. If this when matched neither interface,
                // its empty else would leave the "navigationOrigin" key out rather than throw.
                Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) -> {
                    putParcelable("navigationOrigin", navigationOrigin as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java) -> {
                    putSerializable("navigationOrigin", navigationOrigin)
                }

                else -> {}
            }
        }


        /**
         * Both fields must match. A PRODUCT origin and a different origin with the same kind are
         * unequal paths.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToGuestState

            if (kind != other.kind) return false
            if (navigationOrigin != other.navigationOrigin) return false

            return true
        }

        /**
         * The hash follows the usual 31-multiplier scheme. For example, kind hash 5 and origin
         * hash 2 give 31 * 5 + 2 = 157.
         */
        override fun hashCode(): Int {
            var result = kind.hashCode()
            result = 31 * result + navigationOrigin.hashCode()
            return result
        }

        override fun toString(): String {
            return "PathToGuestState(kind=$kind, navigationOrigin=$navigationOrigin)"
        }
    }

    /**
     * This path carries an offer source that is required, plus optional supplier details and
     * supplier id.
     */
    private class PathToWeltaBex(
        private val productOfferSource: ProductOfferSource,
        private val weltaBexDetails: ApiSupplierDetailsObject? = null,
        private val supplierId: String? = null
    ) : NavDirections {

        /**
         * The action id is fixed for all WeltaBex paths, whatever details are supplied.
         */
        override val actionId: Int = R.id.navigation_product_details_to_partner_program

        /**
         * Entries are written in order: details, then source, then supplierId. A throw in the
         * source check discards the whole bundle.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                // This when has no else branch. If ApiSupplierDetailsObject were neither
                // Parcelable nor Serializable, the "weltaBexDetails" entry would be left out
                // instead of throwing. A null weltaBexDetails is still written, as a null
                // value under the key, in either branch.
                Parcelable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java) -> {
                    putParcelable(
                        "weltaBexDetails",
                        weltaBexDetails as Parcelable?
                    )
                }

                Serializable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java) -> {
                    putSerializable(
                        "weltaBexDetails",
                        weltaBexDetails as Serializable?
                    )
                }
            }
            when {
                // A missing productOfferSource is impossible because the field is non-null. An
                // unsupported type throws here at navigation time.
                Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> {
                    putParcelable("productOfferSource", productOfferSource as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> {
                    putSerializable("productOfferSource", productOfferSource)
                }

                else -> {
                    throw UnsupportedOperationException(
                        ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            // The key is always present. When supplierId is null, the bundle holds a null value
            // under "supplierId".
            putString("supplierId", supplierId)
        }


        /**
         * All three fields take part in equality, including the two that may be null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToWeltaBex

            if (productOfferSource != other.productOfferSource) return false
            // Kotlin's == on nullable values treats two nulls as equal, so two paths without
            // details can still match.
            if (weltaBexDetails != other.weltaBexDetails) return false
            if (supplierId != other.supplierId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = productOfferSource.hashCode()
            // Kotlin's Any?.hashCode() returns 0 for null, so a missing weltaBexDetails adds
            // 0 before the multiply. For example, a source hash of 7 with no details and no
            // supplierId gives (7 * 31 + 0) * 31 + 0 = 6727.
            result = 31 * result + weltaBexDetails.hashCode()
            result = 31 * result + (supplierId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PathToWeltaBex(productOfferSource=$productOfferSource, weltaBexDetails=$weltaBexDetails, supplierId=$supplierId)"
        }
    }

    /**
     * This path passes one event value to the omnibus sheet destination.
     */
    private class PathToOmnibusSheet(
        private val omnibusEventType: OmnibusEvent
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_omnibus_sheet

        /**
         * The bundle has exactly one entry, "omnibusEventType", or the getter throws if the event
         * type cannot be bundled.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java) -> {
                    putParcelable(
                        "omnibusEventType",
                        omnibusEventType as Parcelable
                    )
                }

                Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java) -> {
                    putSerializable("omnibusEventType", omnibusEventType)
                }

                else -> {
                    throw UnsupportedOperationException(
                        OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToOmnibusSheet

            if (omnibusEventType != other.omnibusEventType) return false

            return true
        }

        override fun hashCode(): Int {
            return omnibusEventType.hashCode()
        }

        override fun toString(): String {
            return "PathToOmnibusSheet(omnibusEventType=$omnibusEventType)"
        }
    }

    /**
     * This path opens the gallery for a product at a chosen position.
     */
    private class PathToGallery(
        private val product: ProductDetails,
        private val startIndex: Int = 0,
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_gallery

        /**
         * The product is written first. If its type cannot be bundled, the throw happens before
         * "startIndex" is added.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                    putParcelable("product", product as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                    putSerializable("product", product as Serializable)
                }

                else -> {
                    throw UnsupportedOperationException(
                        ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            // The index is stored as a primitive int, so it is always present, with 0 as a valid
            // value.
            putInt("startIndex", startIndex)
        }


        /**
         * Both the product and the start index must match. The same product opened at index 0 and
         * at index 2 gives two different paths.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToGallery

            if (product != other.product) return false
            if (startIndex != other.startIndex) return false

            return true
        }

        /**
         * The int index is added directly. A product hash of 10 with startIndex 3 gives 31 * 10 +
         * 3 = 313.
         */
        override fun hashCode(): Int {
            var result = product.hashCode()
            result = 31 * result + startIndex
            return result
        }

        override fun toString(): String {
            return "PathToGallery(product=$product, startIndex=$startIndex)"
        }
    }

    /**
     * This path carries the product and its content group to the notify-when-available
     * destination.
     */
    private class PathToNotifyAvailable(
        private val product: ProductDetails,
        private val contentGroup: Array<String>
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_notify_when_available

        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) ->
                    putParcelable("product", product as Parcelable)

                Serializable::class.java.isAssignableFrom(ProductDetails::class.java) ->
                    putSerializable("product", product as Serializable)

                else -> throw UnsupportedOperationException(
                    ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The array is written as given under "contentGroup". An empty array is allowed and
            // produces an empty string array entry.
            putStringArray("contentGroup", contentGroup)
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToNotifyAvailable

            if (product != other.product) return false
            // Arrays use identity for ==, so contentEquals is needed for two separately built
            // arrays with the same strings to compare equal.
            if (!contentGroup.contentEquals(other.contentGroup)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = product.hashCode()
            // contentHashCode matches contentEquals, so paths with equal array contents get equal
            // hashes.
            result = 31 * result + contentGroup.contentHashCode()
            return result
        }

        override fun toString(): String {
            // contentToString prints the elements. An array of "a" and "b" shows as [a, b] instead
            // of an identity string.
            return "PathToNotifyAvailable(product=$product, contentGroup=${contentGroup.contentToString()})"
        }
    }

    /**
     * This path carries a details type and a product. Its action id starts from the product list
     * rather than from product details.
     */
    private class PathToProductDetails(
        private val productDetailsType: ProductDetailsType,
        private val product: ProductDetails
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_list_to_product_details

        /**
         * Two independent checks run in order: type first, then product. A failure in either
         * throws and no bundle is returned.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetailsType::class.java) -> {
                    putParcelable("productDetailsType", productDetailsType as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(ProductDetailsType::class.java) -> {
                    putSerializable("productDetailsType", productDetailsType)
                }

                else -> {
                    throw UnsupportedOperationException(
                        ProductDetailsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                    putParcelable("product", product as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                    putSerializable("product", product as Serializable)
                }

                else -> {
                    throw UnsupportedOperationException(
                        ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToProductDetails

            if (productDetailsType != other.productDetailsType) return false
            if (product != other.product) return false

            return true
        }

        override fun hashCode(): Int {
            var result = productDetailsType.hashCode()
            result = 31 * result + product.hashCode()
            return result
        }

        override fun toString(): String {
            return "PathToProductDetails(productDetailsType=$productDetailsType, product=$product)"
        }
    }

    /**
     * This path carries the added product, its content group and the quantity to the added-to-cart
     * destination.
     */
    private class PathToProductAddedToCart(
        private val product: ProductDetails,
        private val contentGroup: Array<String>,
        private val quantity: Int = 1
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_product_added_to_cart

        /**
         * Entries are written in order: product, then "quantity", then "contentGroup". The product
         * check can throw before the other two are added.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) ->
                    putParcelable("product", product as Parcelable)

                Serializable::class.java.isAssignableFrom(ProductDetails::class.java) ->
                    putSerializable("product", product as Serializable)

                else -> throw UnsupportedOperationException(
                    ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            putInt("quantity", quantity)
            putStringArray("contentGroup", contentGroup)
        }


        /**
         * Equality compares the product, the array contents and the quantity, so a differing
         * quantity alone makes two paths unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToProductAddedToCart

            if (product != other.product) return false
            if (!contentGroup.contentEquals(other.contentGroup)) return false
            if (quantity != other.quantity) return false

            return true
        }

        override fun hashCode(): Int {
            var result = product.hashCode()
            result = 31 * result + contentGroup.contentHashCode()
            // Quantity is added last. For example, product hash 2, array hash 4 and quantity 1
            // give (31 * 2 + 4) * 31 + 1 = 2047.
            result = 31 * result + quantity
            return result
        }

        override fun toString(): String {
            return "PathToProductAddedToCart(product=$product, contentGroup=${contentGroup.contentToString()}, quantity=$quantity)"
        }
    }

    /**
     * This is the only path here whose bundle holds just a primitive, so its arguments getter can
     * never throw.
     */
    private class PathToProductQuantity(
        private val maximumQuantity: Int = 10
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_product_quantity

        override val arguments: Bundle get() = Bundle().apply {
            // The receiver reads the limit under "maximumQuantity". The value is stored unchecked,
            // so zero or negative limits pass through.
            putInt("maximumQuantity", maximumQuantity)
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToProductQuantity

            if (maximumQuantity != other.maximumQuantity) return false

            return true
        }

        override fun hashCode(): Int {
            // The int is its own hash. A maximum of 10 hashes to 10, matching equals, which
            // compares only this field.
            return maximumQuantity
        }

        override fun toString(): String {
            return "PathToProductQuantity(maximumQuantity=$maximumQuantity)"
        }
    }

    /**
     * This path passes just the product to the reviews destination.
     */
    private class PathToProductReviews(
        private val product: ProductDetails
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_product_reviews

        /**
         * The single "product" entry is chosen by the same Parcelable-then-Serializable check used
         * elsewhere, so behaviour matches the other product paths.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                    putParcelable("product", product as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(ProductDetails::class.java) -> {
                    putSerializable("product", product as Serializable)
                }

                else -> {
                    throw UnsupportedOperationException(
                        ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToProductReviews

            if (product != other.product) return false

            return true
        }

        override fun hashCode(): Int {
            return product.hashCode()
        }

        override fun toString(): String {
            return "PathToProductReviews(product=$product)"
        }
    }

    /**
     * This path carries a possibly null supplier id and a required offer source to the supplier
     * info destination.
     */
    private class PathToMarketplaceSupplierInfo(
        private val supplierId: String?,
        private val productOfferSource: ProductOfferSource
    ) : NavDirections {

        override val actionId: Int = R.id.navigation_product_details_to_marketplace_supplier_info

        override val arguments: Bundle get() = Bundle().apply {
            // The id is written before the source check. If that check throws, the partly filled
            // bundle is discarded with the exception.
            putString("supplierId", supplierId)

            when {
                Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> {
                    putParcelable("productOfferSource", productOfferSource as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> {
                    putSerializable("productOfferSource", productOfferSource)
                }

                else -> {
                    throw UnsupportedOperationException(
                        ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PathToMarketplaceSupplierInfo

            if (supplierId != other.supplierId) return false
            if (productOfferSource != other.productOfferSource) return false

            return true
        }

        override fun hashCode(): Int {
            // A null supplierId counts as 0, so the result is just the source hash. For example,
            // source hash 9 gives 31 * 0 + 9 = 9.
            var result = supplierId?.hashCode() ?: 0
            result = 31 * result + productOfferSource.hashCode()
            return result
        }

        override fun toString(): String {
            return "PathToMarketplaceSupplierInfo(supplierId=$supplierId, productOfferSource=$productOfferSource)"
        }
    }
}
