/*
 * Builds the navigation directions this screen can follow. The companion factory returns either an
 * action-only direction or one of three private data classes, so callers only ever get a plain
 * NavDirections. Each private class pairs a fixed action id with an arguments getter that builds a
 * new Bundle on every read. Each getter stores the typed value as Parcelable or Serializable
 * depending on its declared class, and throws if it is neither. That error therefore surfaces when
 * the Bundle is read, not when the direction is created.
 */
package pl.normerix.app.presentation.recommender

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import java.io.Serializable

abstract class NavigationPaths {

    companion object Factory {

        /**
         * The returned direction carries no arguments, so its Bundle is empty.
         */
        fun toDefaultPath(): NavDirections {
            return ActionOnlyNavDirections(2131297776)
        }

        fun toNotifyAvailable(
            product: ProductDetails,
            contentGroup: Array<String>,
        ): NavDirections {
            return PathToNotifyAvailable(product, contentGroup)
        }

        /**
         * A null supplierId is still written to the Bundle, as a null value under the key
         * "supplierId".
         */
        fun toMarketplaceSupplierInfo(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
        ): NavDirections {
            return PathToMarketplaceSupplierInfo(
                supplierId = supplierId,
                productOfferSource = productOfferSource,
            )
        }

        fun toOmnibusSheet(omnibusEventType: OmnibusEvent): NavDirections {
            return PathToOmnibusSheet(omnibusEventType)
        }
    }

    private data class PathToMarketplaceSupplierInfo(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource,
    ) : NavDirections {
        override val actionId: Int = 2131297763

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("supplierId", this.supplierId)
                // The check is made on the declared class, not on the runtime instance. The same
                // branch is therefore taken on every read. An enum class passes the Serializable
                // branch, because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    // The cast cannot fail here, because the class check just above passed.
                    result.putParcelable("productOfferSource", this.productOfferSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putSerializable("productOfferSource", this.productOfferSource as Serializable)
                } else {
                    // This is reached only if the declared class implements neither interface. It
                    // is thrown from the getter, so creating the direction still succeeds.
                    throw UnsupportedOperationException(
                        ProductOfferSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Data-class equality compares the contentGroup array by reference. Two directions whose
     * arrays hold equal strings are therefore not equal.
     */
    private data class PathToNotifyAvailable(
        val product: ProductDetails,
        val contentGroup: Array<String>,
    ) : NavDirections {
        override val actionId: Int = 2131297774

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductDetails::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProductDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // This runs only after the product has been stored. If the product branch throws,
                // no Bundle is returned at all.
                result.putStringArray("contentGroup", this.contentGroup)
                return result
            }
    }

    private data class PathToOmnibusSheet(
        val omnibusEventType: OmnibusEvent,
    ) : NavDirections {
        override val actionId: Int = 2131297779

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same Parcelable-then-Serializable order is used as in the other directions.
                // A class implementing both is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    result.putParcelable("omnibusEventType", this.omnibusEventType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    result.putSerializable("omnibusEventType", this.omnibusEventType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OmnibusEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
