package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The reset-password success sheet's arguments: the address the reset link went to. */
data class ResetPasswordSuccessSheetArgs(
    val email: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordSuccessSheetArgs {
            bundle.classLoader = ResetPasswordSuccessSheetArgs::class.java.classLoader
            val email = requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" }
            return ResetPasswordSuccessSheetArgs(email)
        }
    }
}
