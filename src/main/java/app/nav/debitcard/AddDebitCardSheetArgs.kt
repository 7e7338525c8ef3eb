/*
 * Holds the posId navigation argument and rebuilds it from a Bundle. It throws
 * IllegalArgumentException when the key is absent or maps to null.
 */
package app.nav.debitcard

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDebitCardSheetArgs(
    val posId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDebitCardSheetArgs {
            bundle.classLoader = AddDebitCardSheetArgs::class.java.classLoader
            // A key that is present but holds null passes this check and fails at the elvis throw
            // below instead.
            if (!bundle.containsKey("posId")) throw IllegalArgumentException("Required argument \"posId\" is missing and does not have an android:defaultValue")
            return AddDebitCardSheetArgs(
                bundle.getString("posId")
                    ?: throw IllegalArgumentException("Argument \"posId\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
