/*
 * Navigation arguments for the TorveVex screen, holding one required, non-null TorveVex.
 * fromBundle reads it under the key torveVex and builds the args. It throws rather than returning
 * args built from missing or null data, so every instance it creates carries a real TorveVex.
 */
package app.torvevex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.TorveVex

public data class TorveVexFragmentArgs(
    public val torveVex: TorveVex,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TorveVexFragmentArgs {
            // Set before reading so the Bundle can rebuild TorveVex with this class's
            // loader.
            bundle.setClassLoader(TorveVexFragmentArgs::class.java.classLoader)
            val __torveVex : TorveVex?
            if (bundle.containsKey("torveVex")) {
                // This type check runs at runtime; an TorveVex that is neither
                // Parcelable nor Serializable fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TorveVex::class.java) ||
                        Serializable::class.java.isAssignableFrom(TorveVex::class.java)) {
                    // A stored null passes this nullable cast and is rejected just below.
                    __torveVex = bundle.get("torveVex") as TorveVex?
                } else {
                    throw UnsupportedOperationException(TorveVex::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null under the key counts as a caller error, just like a missing
                // key.
                if (__torveVex == null) {
                    throw IllegalArgumentException("Argument \"torveVex\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a Bundle without the key cannot produce args at
                // all.
                throw IllegalArgumentException("Required argument \"torveVex\" is missing and does not have an android:defaultValue")
            }
            return TorveVexFragmentArgs(__torveVex)
        }
    }
}
