/*
 * Holds the store details sheet's one argument and rebuilds it from a navigation Bundle, throwing
 * when the store key is missing or holds null.
 */
package store.details

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.Store

data class StoreDetailsSheetArgs(
    val store: Store,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailsSheetArgs {
            // Set before reading so the stored Store can be unpacked with this app's classes.
            bundle.setClassLoader(StoreDetailsSheetArgs::class.java.classLoader)
            val __store : Store?
            if (bundle.containsKey("store")) {
                // Tests the declared Store type, not the value; a type that is neither Parcelable
                // nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Store::class.java) ||
                    Serializable::class.java.isAssignableFrom(Store::class.java)) {
                    // The nullable cast lets a stored null reach the check below with its clear
                    // message.
                    __store = bundle.get("store") as Store?
                    if (__store == null) {
                        throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Store::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
            }
            return StoreDetailsSheetArgs(__store)
        }
    }
}
