/*
 * Builds the navigation actions that the favorites screens can take. The companion's factory
 * functions are the only way to get them, because the outer constructor is private. Four of the
 * factories return argument-free ActionOnlyNavDirections. The other three return a private
 * NavDirections class that stores its values and packs them into a new Bundle each time
 * `arguments` is read. A value whose class is neither Parcelable nor Serializable does not fail
 * when the action is built; it throws UnsupportedOperationException only when the Bundle is read.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

class FavoritesDirections private constructor() {
    /**
     * A plain class rather than a data class, so equality and hashing can compare the contents of
     * `contentGroup` instead of the array reference.
     */
    private class PathToNotifyAvailable(val product: ProductDetails, val contentGroup: Array<String>) : NavDirections {
        override val actionId: Int = R.id.pathToNotifyAvailable
        /**
         * The when tests the declared class, not the runtime object, and the first branch that
         * matches wins. A type that is both Parcelable and Serializable is therefore stored with
         * putParcelable.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    @Suppress("UNCHECKED_CAST")
                    when {
                        Parcelable::class.java.isAssignableFrom(ProductDetails::class.java) -> this.putParcelable("product", this@PathToNotifyAvailable.product as Parcelable)
                        Serializable::class.java.isAssignableFrom(ProductDetails::class.java) -> this.putSerializable("product", this@PathToNotifyAvailable.product as Serializable)
                        else -> throw UnsupportedOperationException(ProductDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // The array reference is stored as it stands, so later changes to the caller's
                    // array appear in every Bundle built after them.
                    this.putStringArray("contentGroup", this@PathToNotifyAvailable.contentGroup)
                }

        /**
         * Both the product and the elements of the array must match, in order: ["a","b"] equals a
         * separate ["a","b"] array, but not ["b","a"].
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FavoritesDirections.PathToNotifyAvailable) return false
            if (this.product != other.product) return false

            return this.contentGroup.contentEquals(other.contentGroup)
        }

        /**
         * Kept consistent with equals by hashing the array's contents. For example, a product hash
         * of 1 and a content hash of 2 give 31 * 1 + 2 = 33.
         */
        override fun hashCode(): Int {
            var result = this.product.hashCode()
            result = 31 * result + this.contentGroup.contentHashCode()

            return result
        }

        override fun toString(): String {
            // contentToString prints the elements, for example "[a, b]", rather than the array's
            // identity.
            return "PathToNotifyAvailable(product=" + this.product + ", contentGroup=" + this.contentGroup.contentToString() + ")"
        }
    }

    /**
     * As a data class, its equality, hashing and toString come from both constructor values.
     */
    private data class PathToMarketplaceSupplierInfo(val supplierId: String?, val productOfferSource: ProductOfferSource) :
        NavDirections {
        override val actionId: Int = R.id.pathToMarketplaceSupplierInfo
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    // A null supplierId is still put under its key, with a null value.
                    this.putString("supplierId", this@PathToMarketplaceSupplierInfo.supplierId)
                    @Suppress("UNCHECKED_CAST")
                    when {
                        Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> this.putParcelable("productOfferSource", this@PathToMarketplaceSupplierInfo.productOfferSource as Parcelable)
                        Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java) -> this.putSerializable("productOfferSource", this@PathToMarketplaceSupplierInfo.productOfferSource as Serializable)
                        else -> throw UnsupportedOperationException(ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * Carries one value, which is stored with the same runtime Parcelable-or-Serializable check as
     * the classes above.
     */
    private data class PathToOmnibusSheet(val omnibusEventType: OmnibusEvent) : NavDirections {
        override val actionId: Int = R.id.pathToOmnibusSheet
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    @Suppress("UNCHECKED_CAST")
                    when {
                        Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java) -> this.putParcelable("omnibusEventType", this@PathToOmnibusSheet.omnibusEventType as Parcelable)
                        Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java) -> this.putSerializable("omnibusEventType", this@PathToOmnibusSheet.omnibusEventType as Serializable)
                        else -> throw UnsupportedOperationException(OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    companion object {
        /**
         * Carries only the action id, with an empty argument Bundle.
         */
        fun toFavoritesHome(): NavDirections = ActionOnlyNavDirections(R.id.pathToFavoritesHome)

        fun toFavoritesSettings(): NavDirections = ActionOnlyNavDirections(R.id.pathToFavoritesSettings)

        /**
         * Stores the given array itself, not a copy.
         */
        fun toNotifyAvailable(product: ProductDetails, contentGroup: Array<String>): NavDirections {
            return PathToNotifyAvailable(product, contentGroup)
        }

        fun toFavoritesSearch(): NavDirections = ActionOnlyNavDirections(R.id.pathToFavoritesSearch)

        fun toFavoritesCart(): NavDirections = ActionOnlyNavDirections(R.id.pathToFavoritesCart)

        fun toMarketplaceSupplierInfo(supplierId: String?, productOfferSource: ProductOfferSource): NavDirections {
            return PathToMarketplaceSupplierInfo(supplierId, productOfferSource)
        }

        fun toOmnibusSheet(omnibusEventType: OmnibusEvent): NavDirections {
            return PathToOmnibusSheet(omnibusEventType)
        }
    }
}
