/*
 * Rebuilds the one required OmnibusEvent argument from a navigation Bundle through fromBundle. The
 * key must be present, the type must be Parcelable or Serializable, and the stored value must be
 * non-null, or an exception is thrown. Otherwise the value is wrapped unchanged in
 * OmnibusSheetArgs.
 */
package app.nav.omnibus

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

data class OmnibusSheetArgs(
    val omnibusEventType: OmnibusEvent,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OmnibusSheetArgs {
            // Setting the loader first lets a Parcelable OmnibusEvent be resolved when the bundle
            // is unparcelled.
            bundle.setClassLoader(OmnibusSheetArgs::class.java.classLoader)
            // There is no default, so a missing key fails at once.
            if (!bundle.containsKey("omnibusEventType")) {
                throw IllegalArgumentException("Required argument \"omnibusEventType\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(OmnibusEvent::class.java) && !Serializable::class.java.isAssignableFrom(OmnibusEvent::class.java)) {
                    throw UnsupportedOperationException(OmnibusEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A null stored under the key survives this cast and is rejected next, so
                    // callers never get a null event.
                    val omnibusEventType = bundle["omnibusEventType"] as OmnibusEvent?
                    if (omnibusEventType == null) {
                        throw IllegalArgumentException("Argument \"omnibusEventType\" is marked as non-null but was passed a null value.")
                    } else {
                        return OmnibusSheetArgs(omnibusEventType)
                    }
                }
            }
        }
    }
}
