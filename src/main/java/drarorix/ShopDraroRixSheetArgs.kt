/*
 * Holds the brand sheet's navigation argument and rebuilds it from a Bundle.
 */
package drarorix

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.BrandSearchRefinement

data class ShopDraroRixSheetArgs(
    val brandRefinement: BrandSearchRefinement
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopDraroRixSheetArgs {
            // Sets the class loader before any read so the Bundle can unparcel the app's own
            // types.
            bundle.classLoader = ShopDraroRixSheetArgs::class.java.classLoader
            // The key is required because it has no default value, and its absence throws
            // IllegalArgumentException.
            if (!bundle.containsKey("brandRefinement")) {
                throw IllegalArgumentException("Required argument \"brandRefinement\" is missing and does not have an android:defaultValue")
            }
            // Only Parcelable or Serializable types can be stored in a Bundle, so any other type
            // throws UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(BrandSearchRefinement::class.java) &&
                !Serializable::class.java.isAssignableFrom(BrandSearchRefinement::class.java)
            ) {
                throw UnsupportedOperationException(
                    BrandSearchRefinement::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is rejected as well.
            val brandRefinement = bundle.get("brandRefinement") as BrandSearchRefinement?
                ?: throw IllegalArgumentException("Argument \"brandRefinement\" is marked as non-null but was passed a null value.")
            return ShopDraroRixSheetArgs(brandRefinement)
        }
    }
}
