/*
 * Builds the supplier info sheet's NavArgs from a navigation Bundle after setting the Bundle's
 * class loader so stored objects can be rebuilt. Both keys are required, and a missing key throws
 * IllegalArgumentException. productOfferSource must also be non-null, whereas supplierId may hold
 * null.
 */
package marketplace.supplier

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.ProductOfferSource

/**
 * supplierId is nullable while productOfferSource is not, so only productOfferSource gets a null
 * check when it is read.
 */
data class MarketplaceSupplierInfoSheetArgs(
    val supplierId: String?,
    val productOfferSource: ProductOfferSource
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketplaceSupplierInfoSheetArgs {
            with(bundle) {
                classLoader = MarketplaceSupplierInfoSheetArgs::class.java.classLoader
                return MarketplaceSupplierInfoSheetArgs(
                    supplierId = if (containsKey("supplierId")) {
                        // A present key holding null, or holding a non-String value, gives a null
                        // supplierId.
                        getString("supplierId")
                    } else throw IllegalArgumentException(
                        "Required argument \"supplierId\" is missing " + "and does not have an android:defaultValue"
                    ),
                    productOfferSource = if (containsKey("productOfferSource")) {
                        // The check runs before reading; a ProductOfferSource that is neither
                        // Parcelable nor Serializable would make any Bundle holding this key throw
                        // UnsupportedOperationException.
                        if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java) || Serializable::class.java.isAssignableFrom(
                                ProductOfferSource::class.java
                            )
                        ) {
                            get("productOfferSource") as ProductOfferSource?
                                ?: throw IllegalArgumentException(
                                    "Argument \"productOfferSource\" is marked as non-null but was passed a null value."
                                )
                        } else throw UnsupportedOperationException(
                            ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    } else throw IllegalArgumentException(
                        "Required argument \"productOfferSource\" is missing " + "and does not have an android:defaultValue"
                    )

                )

            }

        }
    }
}
