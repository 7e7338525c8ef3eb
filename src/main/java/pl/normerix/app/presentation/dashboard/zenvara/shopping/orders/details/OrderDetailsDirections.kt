/*
 * Supplies the navigation actions that leave the order details screen. Four factories wrap a fixed
 * action id with no arguments. create returns a private NavDirections value that packs a supplier
 * id, an offer source and optional supplier details into a Bundle under fixed keys, which the
 * receiving destination has to read under the same names.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ProductOfferSource

/**
 * Sealed types are abstract and the constructor is private, so the class only holds the companion
 * factories.
 */
sealed class OrderDetailsDirections private constructor() {
    companion object {
        fun toOrderSummary(): NavDirections = ActionOnlyNavDirections(R.id.action_to_order_summary)

        fun toReturns(): NavDirections = ActionOnlyNavDirections(R.id.action_to_returns)

        fun toInvoice(): NavDirections = ActionOnlyNavDirections(R.id.action_to_invoice)

        fun toComplaint(): NavDirections = ActionOnlyNavDirections(R.id.action_to_complaint)

        fun create(
            supplierId: String?,
            productOfferSource: ProductOfferSource,
            weltaBexDetails: ApiSupplierDetailsObject? = null
        ): NavDirections {
            // Unlike the other actions, this one carries arguments, built each time arguments is
            // read.
            return PathToWeltaBex(supplierId, productOfferSource, weltaBexDetails)
        }
    }

    /**
     * As a data class, two instances built from equal arguments compare equal, and these three
     * fields are the only input to arguments.
     */
    private data class PathToWeltaBex(
        val supplierId: String?,
        val productOfferSource: ProductOfferSource,
        val weltaBexDetails: ApiSupplierDetailsObject? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_to_partner_program

        override val arguments: Bundle get() = Bundle().apply {
            putString("supplierId", supplierId)
            // The type check runs on the class, not the value, every time arguments is read, so if
            // ProductOfferSource implements neither interface the exception surfaces when
            // navigating rather than in create.
            if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                putParcelable("productOfferSource", productOfferSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                putSerializable("productOfferSource", productOfferSource as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ProductOfferSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // weltaBexDetails may be null. If its class were neither Parcelable nor
            // Serializable, the key would be left out silently, since this branch has no else.
            if (Parcelable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                // The nullable cast lets a null weltaBexDetails, the default from create, be
                // stored under its key as null.
                putParcelable("weltaBexDetails", weltaBexDetails as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                putSerializable("weltaBexDetails", weltaBexDetails as Serializable?)
            }
        }
    }
}
