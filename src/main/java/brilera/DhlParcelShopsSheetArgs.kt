/*
 * Reads the two required navigation arguments of the DHL parcel shops sheet out of a Bundle into
 * an immutable data class. fromBundle handles each key in turn. It throws IllegalArgumentException
 * when a key is absent or holds null, and UnsupportedOperationException when the entity type is
 * neither Parcelable nor Serializable.
 */
package brilera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments of the DHL parcel shops sheet.
 */
data class DhlParcelShopsSheetArgs(
    /**
     * The parcel shop argument.
     */
    val prilaRex: pl.normerix.app.data.entities.DhlPrilaRex,
    /**
     * Id of the shipping method.
     */
    val shippingMethodId: String
) : NavArgs {

    /** @suppress */
    companion object {

        /** @suppress */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DhlParcelShopsSheetArgs {
            // The bundle's class loader is set before any read so that it can rebuild the app's
            // own entity class when it unparcels its contents.
            bundle.classLoader = DhlParcelShopsSheetArgs::class.java.classLoader
            val __prilaRex : pl.normerix.app.data.entities.DhlPrilaRex?
            if (bundle.containsKey("prilaRex")) {
                // This checks the declared class, not the stored value, so it gives the same
                // answer on every call; the cast below still throws if the key holds some other
                // type.
                if (Parcelable::class.java.isAssignableFrom(pl.normerix.app.data.entities.DhlPrilaRex::class.java) ||
                        Serializable::class.java.isAssignableFrom(pl.normerix.app.data.entities.DhlPrilaRex::class.java)) {
                    __prilaRex = bundle.get("prilaRex") as pl.normerix.app.data.entities.DhlPrilaRex?
                } else {
                    throw UnsupportedOperationException(pl.normerix.app.data.entities.DhlPrilaRex::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if(__prilaRex == null) {
                    throw IllegalArgumentException("Argument \"prilaRex\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"prilaRex\" is missing and does not have an android:defaultValue")
            }
            val __shippingMethodId : String?
            if (bundle.containsKey("shippingMethodId")) {
                // Bundle.getString also returns null when the key maps to a non-String value, so
                // that case ends in the null error below.
                __shippingMethodId = bundle.getString("shippingMethodId")
                if(__shippingMethodId == null) {
                    throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
            }
            // Both locals are proven non-null here, so smart casts let them pass straight to the
            // non-null constructor.
            return DhlParcelShopsSheetArgs(__prilaRex, __shippingMethodId)
        }
    }
}
