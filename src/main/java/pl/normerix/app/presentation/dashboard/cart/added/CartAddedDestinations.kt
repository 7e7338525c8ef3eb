/*
 * Builds the navigation directions for two destinations reached from the cart-added screen.
 * Callers get each direction from a factory method as a plain NavDirections. Each private data
 * class keeps its arguments and builds a new Bundle each time arguments is read. For each
 * non-String argument, the class picks Parcelable or Serializable from the argument's declared
 * type, and throws if the type is neither.
 */
package pl.normerix.app.presentation.dashboard.cart.added

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import java.io.Serializable

abstract class CartAddedDestinations {

	/**
	 * Only NavDirections leaves the factory, so callers cannot depend on the private classes.
	 * Because these are data classes, two directions with equal arguments compare equal.
	 */
	companion object Factory {
		fun toOmnibusSheet(omnibusEventType: OmnibusEvent): NavDirections = PathToOmnibusSheet(omnibusEventType)

		fun toMarketplaceSupplierInfo(
			supplierId: String?,
			productOfferSource: ProductOfferSource
		): NavDirections = PathToMarketplaceSupplierInfo(supplierId, productOfferSource)

    }

	private data class PathToOmnibusSheet(
		val omnibusEventType: OmnibusEvent
	) : NavDirections {
        override val actionId: Int = R.id.actionCartAddedToOmnibusSheetFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test checks the declared class, not the runtime value, so the same branch is
                // taken for every value of the type. An enum OmnibusEvent would take the
                // Serializable branch, because every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    result.putParcelable("omnibusEventType", omnibusEventType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    result.putSerializable("omnibusEventType", omnibusEventType as Serializable)
                } else {
                    // This is thrown only when arguments is read, which is usually during
                    // navigation. Creating the direction does not throw.
                    throw UnsupportedOperationException(
                        OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

	private data class PathToMarketplaceSupplierInfo(
		val supplierId: String?,
		val productOfferSource: ProductOfferSource
	) : NavDirections {
        override val actionId: Int = R.id.actionCartAddedToMarketplaceSupplierInfo

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Bundle.putString accepts null, so a null supplierId is stored as a null
                // "supplierId" entry instead of being left out.
                result.putString("supplierId", supplierId)
                // The same declared-type test as in the omnibus direction picks how
                // productOfferSource is written into the bundle.
                if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putParcelable("productOfferSource", productOfferSource as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                    result.putSerializable("productOfferSource", productOfferSource as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
