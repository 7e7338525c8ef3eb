/*
 * Rebuilds the WeltaBex screen's navigation arguments from a Bundle. productOfferSource is
 * required and must be non-null. weltaBexDetails and supplierId are optional and become null when
 * their keys are absent. The Parcelable/Serializable checks test the classes themselves, so for a
 * given build they either pass for every bundle or fail for every bundle.
 */
package weltabex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.ProductOfferSource
import java.io.Serializable

data class WeltaBexFragmentArgs(
    val productOfferSource: ProductOfferSource,
    val weltaBexDetails: ApiSupplierDetailsObject? = null,
    val supplierId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeltaBexFragmentArgs {
            // The class loader is set first so the bundle can unparcel app-defined Parcelable
            // values in the get calls below.
            bundle.classLoader = WeltaBexFragmentArgs::class.java.classLoader
            val __weltaBexDetails: ApiSupplierDetailsObject?
            if (bundle.containsKey("weltaBexDetails")) {
                if (Parcelable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java) || Serializable::class.java.isAssignableFrom(ApiSupplierDetailsObject::class.java)) {
                    // A present key holding null still yields null here, unlike
                    // productOfferSource.
                    __weltaBexDetails = bundle.get("weltaBexDetails") as ApiSupplierDetailsObject?
                } else {
                    throw UnsupportedOperationException(ApiSupplierDetailsObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __weltaBexDetails = null
            }

            // A missing key and a stored null are reported separately: the missing key throws
            // here, and a null value throws just below.
            if (!bundle.containsKey("productOfferSource")) {
                throw IllegalArgumentException("Required argument \"productOfferSource\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(ProductOfferSource::class.java) || Serializable::class.java.isAssignableFrom(ProductOfferSource::class.java)) {
                val __productOfferSource = (bundle.get("productOfferSource") as ProductOfferSource?)
                    ?: throw IllegalArgumentException("Argument \"productOfferSource\" is marked as non-null but was passed a null value.")
                // getString returns null if the stored value is not a String.
                val __supplierId = if (bundle.containsKey("supplierId")) bundle.getString("supplierId") else null
                return WeltaBexFragmentArgs(__productOfferSource, __weltaBexDetails, __supplierId)
            } else {
                throw UnsupportedOperationException(ProductOfferSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
