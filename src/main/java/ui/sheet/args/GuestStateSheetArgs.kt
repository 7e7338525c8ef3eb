/*
 * Moves the guest-state sheet's arguments in and out of a navigation Bundle under the keys "kind"
 * and "navigationOrigin", both stored as Serializable.
 */
package ui.sheet.args

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.GuestSheetKind
import pl.normerix.app.data.entities.NavigationOrigin

data class GuestStateSheetArgs(
    val kind: GuestSheetKind,
    val navigationOrigin: NavigationOrigin = NavigationOrigin.DEFAULT
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("kind", kind)
        putSerializable("navigationOrigin", navigationOrigin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestStateSheetArgs {
            // Set so that the Serializable values are read back with the app's class loader.
            bundle.classLoader = GuestStateSheetArgs::class.java.classLoader
            val kind = bundle.getSerializable("kind") as GuestSheetKind?
                ?: throw IllegalArgumentException("Required argument \"kind\" is missing and does not have an android:defaultValue")
            // An absent origin falls back to DEFAULT, matching the constructor default; only kind
            // is required.
            val origin = bundle.getSerializable("navigationOrigin") as NavigationOrigin? ?: NavigationOrigin.DEFAULT
            return GuestStateSheetArgs(kind, origin)
        }
    }
}
