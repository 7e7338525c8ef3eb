/*
 * Builds the navigation directions used around the WeltaBex step of checkout. Three companion
 * factories return ActionOnlyNavDirections, which carry no arguments, for leaving WeltaBex toward
 * payment, the cart summary or the cart. toWeltaBex wraps its inputs in the private
 * PathToWeltaBex, whose arguments getter packs them into a Bundle when navigation reads them.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ProductOfferSource

abstract class WeltaBexPaths {

    /**
     * Being a data class, two instances with equal supplierId, productOfferSource and
     * weltaBexDetails compare equal.
     */
    private data class PathToWeltaBex(
        private val supplierId: String?,
        private val productOfferSource: ProductOfferSource,
        private val weltaBexDetails: ApiSupplierDetailsObject? = null
    ) : NavDirections {

        override val actionId: Int = R.id.action_cartSummaryFragment_to_weltaBexFragment

        /**
         * A fresh Bundle is built on every read, so changes made to one returned Bundle do not
         * show up in the next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("supplierId", supplierId)
                // The checks look at the declared class, not the runtime value. If
                // ProductOfferSource is neither Parcelable nor Serializable, reading arguments
                // throws instead of navigating without it.
                @Suppress("UNCHECKED_CAST")
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putParcelable("productOfferSource", productOfferSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putSerializable("productOfferSource", productOfferSource as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProductOfferSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A null weltaBexDetails is stored as null. Unlike productOfferSource, a type that
                // is neither Parcelable nor Serializable is skipped without error, and the key is
                // then absent.
                @Suppress("UNCHECKED_CAST")
                if (Parcelable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                    result.putParcelable("weltaBexDetails", weltaBexDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)
                ) {
                    result.putSerializable("weltaBexDetails", weltaBexDetails as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun confirmPath(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_weltaBexFragment_to_paymentFragment)
        }

        fun summaryPath(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_weltaBexFragment_to_cartSummaryFragment)
        }

        /**
         * weltaBexDetails defaults to null, so callers without details get a Bundle holding null
         * under that key.
         */
        fun toWeltaBex(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
            weltaBexDetails: ApiSupplierDetailsObject? = null
        ): NavDirections {
            return PathToWeltaBex(
                supplierId = supplierId,
                productOfferSource = productOfferSource,
                weltaBexDetails = weltaBexDetails
            )
        }

        fun cartPath(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_weltaBexFragment_to_cartFragment)
        }
    }
}
