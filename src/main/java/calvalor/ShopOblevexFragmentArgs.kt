/*
 * Holds two required navigation arguments, a ShopSearchable category and a contentGroup string
 * array, and rebuilds them from a Bundle. fromBundle checks each key in turn. It throws
 * IllegalArgumentException when a key is missing or holds null, so any returned instance has both
 * values set.
 */
package calvalor

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ShopSearchable

data class ShopOblevexFragmentArgs(
    val category: ShopSearchable,
    val contentGroup: Array<String>
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ShopOblevexFragmentArgs {
			// The class loader is set before reading so bundle.get can unmarshal a custom
			// Parcelable or Serializable category.
			bundle.classLoader = ShopOblevexFragmentArgs::class.java.classLoader
			val __category : ShopSearchable?
			if (bundle.containsKey("category")) {
				// This check depends only on how ShopSearchable is declared. If it implements
				// neither interface, every call with the key present throws
				// UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) ||
							Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)) {
					__category = bundle.get("category") as ShopSearchable?
				} else {
					throw UnsupportedOperationException(ShopSearchable::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__category == null) {
					throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
			}
			// An empty array is accepted; only a missing key or a null value is rejected.
			val __contentGroup : Array<String>?
			if (bundle.containsKey("contentGroup")) {
				__contentGroup = bundle.getStringArray("contentGroup")
				if (__contentGroup == null) {
					throw IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
			}
			return ShopOblevexFragmentArgs(__category, __contentGroup)
		}
	}
}
