/*
 * Carries a RecommendedProductsIdentifier as a navigation argument and restores it from a Bundle
 * in fromBundle. The method checks the key, then that the type is Parcelable or Serializable. It
 * throws on a missing key, an unsupported type or a null value.
 */
package app.nav.recommended

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import java.io.Serializable

data class RecommendedProductsFragmentArgs(
    val recommendedProductsIdentifier: RecommendedProductsIdentifier
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecommendedProductsFragmentArgs {
            bundle.classLoader = RecommendedProductsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("recommendedProductsIdentifier")) throw IllegalArgumentException("Required argument \"recommendedProductsIdentifier\" is missing and does not have an android:defaultValue")
            // The check is made on the class, not on the stored value, so it gives the same result
            // on every call.
            if (!Parcelable::class.java.isAssignableFrom(RecommendedProductsIdentifier::class.java) &&
                !Serializable::class.java.isAssignableFrom(RecommendedProductsIdentifier::class.java)) {
                throw UnsupportedOperationException(RecommendedProductsIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return RecommendedProductsFragmentArgs(
                bundle.get("recommendedProductsIdentifier") as RecommendedProductsIdentifier?
                    ?: throw IllegalArgumentException("Argument \"recommendedProductsIdentifier\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
