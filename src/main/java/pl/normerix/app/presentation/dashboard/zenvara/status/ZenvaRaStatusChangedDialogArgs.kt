/*
 * Rebuilds the status-changed dialog's argument from a navigation Bundle. fromBundle sets this
 * class's loader on the Bundle before reading it, then requires the "status" key and a non-null
 * value, and throws IllegalArgumentException if either is missing.
 */
package pl.normerix.app.presentation.dashboard.zenvara.status

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ZenvaRaStatusChanged

/** The status-changed dialog's argument: the change, under "status". */
data class ZenvaRaStatusChangedDialogArgs(val status: ZenvaRaStatusChanged) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZenvaRaStatusChangedDialogArgs {
            bundle.classLoader = ZenvaRaStatusChangedDialogArgs::class.java.classLoader
            require(bundle.containsKey("status")) { "Required argument \"status\" is missing and does not have an android:defaultValue" }
            // The untyped Bundle.get is deprecated; casting to the nullable type lets
            // requireNotNull report a stored null.
            @Suppress("DEPRECATION")
            val status = requireNotNull(bundle.get("status") as ZenvaRaStatusChanged?) {
                "Argument \"status\" is marked as non-null but was passed a null value."
            }
            return ZenvaRaStatusChangedDialogArgs(status)
        }
    }
}
