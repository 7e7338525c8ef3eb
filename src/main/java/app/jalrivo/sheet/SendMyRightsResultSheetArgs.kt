/*
 * Navigation arguments for the send-my-rights result sheet, rebuilt from a Bundle, where a missing
 * isError key falls back to false, the same as the constructor default.
 */
package app.jalrivo.sheet

import android.os.Bundle
import androidx.navigation.NavArgs

data class SendMyRightsResultSheetArgs(
    val isError: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendMyRightsResultSheetArgs {
            bundle.classLoader = SendMyRightsResultSheetArgs::class.java.classLoader

            val isError = if (bundle.containsKey("isError")) {
                bundle.getBoolean("isError")
            } else {
                false
            }

            return SendMyRightsResultSheetArgs(isError = isError)
        }
    }
}
