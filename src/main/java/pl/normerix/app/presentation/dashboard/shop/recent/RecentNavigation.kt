/*
 * Builds the NavDirections used to leave the recent-products screen. Callers can only create them
 * through the companion factories, because the argument-carrying classes are private. Two
 * factories return ActionOnlyNavDirections without arguments. The other three return data classes
 * whose arguments getter builds a new Bundle each time it is read. For object arguments the getter
 * checks the declared class, not the runtime instance: it uses Parcelable first, then
 * Serializable, and otherwise throws UnsupportedOperationException. The string keys are the only
 * link to the receiving side, so renaming a key changes where the value is stored.
 */
package pl.normerix.app.presentation.dashboard.shop.recent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Serves only as a namespace, because the nested path classes implement NavDirections rather than
 * extending this class.
 */
sealed class RecentNavigation {

    companion object {
        fun toShopHome(): NavDirections =
            ActionOnlyNavDirections(R.id.action_recentProductsFragment_to_shopHomeFragment)

        fun toShopCatalog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_recentProductsFragment_to_shopCatalogFragment)

        /**
         * The contentGroup array is kept in the directions object as given and later written under
         * the "contentGroup" key.
         */
        fun toNotifyAvailable(
            product: ProductDetails,
            contentGroup: Array<String>
        ): NavDirections =
            PathToNotifyAvailable(product, contentGroup)

        /**
         * A null supplierId is allowed and is passed through to the bundle.
         */
        fun toMarketplaceSupplierInfo(
            supplierId: String?,
            productOfferSource: ProductOfferSource
        ): NavDirections =
            PathToMarketplaceSupplierInfo(supplierId, productOfferSource)

        fun toOmnibusSheet(omnibusEventType: OmnibusEvent): NavDirections =
            PathToOmnibusSheet(omnibusEventType)

    }

    /**
     * As a data class, two instances with equal events compare equal.
     */
    private data class PathToOmnibusSheet(
        val omnibusEventType: OmnibusEvent
    ) : NavDirections {

        override val actionId: Int = R.id.action_recentProductsFragment_to_omnibusQuestionSheetFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // When a type implements both interfaces, Parcelable wins, because it is checked
                // first.
                if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    bundle.putParcelable("omnibusEventType", this.omnibusEventType as Parcelable)
                } else {
                    // Enum classes pass this check because Java enums are Serializable, which is
                    // why the message lists them.
                    if (!java.io.Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) throw UnsupportedOperationException(
                        OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                    bundle.putSerializable("omnibusEventType", this.omnibusEventType as java.io.Serializable)
                }
                return bundle
            }
    }

    private data class PathToMarketplaceSupplierInfo(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource
    ) : NavDirections {

        override val actionId: Int = R.id.action_recentProductsFragment_to_marketplaceSupplierInfoFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // putString accepts null, so the "supplierId" key is always present, possibly with
                // a null value.
                bundle.putString("supplierId", this.supplierId)
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    bundle.putParcelable("productOfferSource", this.productOfferSource as Parcelable)
                } else {
                    if (!java.io.Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) throw UnsupportedOperationException(
                        ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                    bundle.putSerializable("productOfferSource", this.productOfferSource as java.io.Serializable)
                }
                return bundle
            }
    }

    /**
     * Because contentGroup is an Array, the generated equals and hashCode compare the array by
     * reference, not by its contents.
     */
    private data class PathToNotifyAvailable(
        val product: ProductDetails,
        val contentGroup: Array<String>
    ) : NavDirections {

        override val actionId: Int = R.id.action_recentProductsFragment_to_notifyAvailableSheet

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    bundle.putParcelable("product", this.product as Parcelable)
                } else {
                    if (!java.io.Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) throw UnsupportedOperationException(
                        ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                    bundle.putSerializable("product", this.product as java.io.Serializable)
                }

                // This is written after the product, and the two keys are independent.
                bundle.putStringArray("contentGroup", this.contentGroup)
                return bundle
            }
    }
}
