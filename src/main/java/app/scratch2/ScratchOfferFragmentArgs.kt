/*
 * Holds the one required navigation argument of the scratch offer screen and rebuilds it from a
 * Bundle. fromBundle sets the class loader and checks that the key is present. It then checks that
 * MobileScratch is Parcelable or Serializable, reads and casts the value, and rejects null. Each
 * failed check throws instead of returning defaults.
 */
package app.scratch2

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.quiz.MobileScratch

data class ScratchOfferFragmentArgs(
    val scratchOffer: MobileScratch
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScratchOfferFragmentArgs {
            // The bundle needs the app's class loader before it can unparcel the app's own
            // classes.
            bundle.classLoader = ScratchOfferFragmentArgs::class.java.classLoader
            val __scratchOffer: MobileScratch?
            if (bundle.containsKey("scratchOffer")) {
                // This test looks at the declared type, not at the stored value. If MobileScratch
                // were neither Parcelable nor Serializable, a present key would still throw.
                if (Parcelable::class.java.isAssignableFrom(MobileScratch::class.java) ||
                    Serializable::class.java.isAssignableFrom(MobileScratch::class.java)
                ) {
                    // A stored value of any other type fails here with ClassCastException.
                    __scratchOffer = bundle.get("scratchOffer") as MobileScratch?
                } else {
                    throw UnsupportedOperationException(
                        MobileScratch::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__scratchOffer == null) {
                    throw IllegalArgumentException("Argument \"scratchOffer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scratchOffer\" is missing and does not have an android:defaultValue")
            }
            return ScratchOfferFragmentArgs(__scratchOffer)
        }
    }
}
