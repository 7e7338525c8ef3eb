/*
 * Builds navigation directions for the orders screens. Companion factory functions wrap their
 * arguments in private NavDirections implementations, each pairing a fixed action id with a Bundle
 * that is built when requested. Each Bundle getter checks the declared argument type at runtime to
 * choose Parcelable or Serializable storage. Callers see only the NavDirections interface.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.ProductOfferSource

abstract class OrderDestinations {

    companion object {

        fun orderDetailsPath(order: Order): NavDirections =
            PathToOrderDetails(order)

        /**
         * weltaBexDetails defaults to null, so callers may pass only the supplier id and the offer
         * source.
         */
        fun weltaBexPath(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
            weltaBexDetails: ApiSupplierDetailsObject? = null,
        ): NavDirections =
            PathToWeltaBex(
                supplierId,
                productOfferSource,
                weltaBexDetails
            )
    }

    /**
     * As a data class, two directions built from equal arguments compare equal.
     */
    private data class PathToWeltaBex(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource,
        val weltaBexDetails: ApiSupplierDetailsObject? = null,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToWeltaBex

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("supplierId", this.supplierId)
                // The check uses the declared class rather than the instance, so the same branch
                // is taken for every call, and the cast relies on the value matching that class.
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putParcelable("productOfferSource", this.productOfferSource as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                        throw UnsupportedOperationException(ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable(
                        "productOfferSource",
                        this.productOfferSource as Serializable
                    )
                }

                // Unlike the offer source, this argument has no throwing fallback: if its type is
                // neither Parcelable nor Serializable, the key is left out of the Bundle. A null
                // value is still stored under its key in either branch.
                if (Parcelable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                    result.putParcelable("weltaBexDetails", this.weltaBexDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                    result.putSerializable("weltaBexDetails", this.weltaBexDetails as Serializable?)
                }

                return result
            }
    }

    private data class PathToOrderDetails(
        val order: Order,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.pathToOrderDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is preferred and Serializable is the fallback. If Order implements
                // neither, the getter throws instead of navigating without the order.
                if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                    result.putParcelable("order", this.order as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(
                            Order::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    result.putSerializable("order", this.order as Serializable)
                }

                return result
            }
    }


}
