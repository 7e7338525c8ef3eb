/*
 * Returns the held fragment's arguments Bundle, read at each call rather than once at
 * construction.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ArgumentsProvider(
    private val fragment: Fragment
) : Lambda<Bundle>(0), kotlin.jvm.functions.Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        return if (arguments == null) {
            // A missing bundle fails fast here, so callers never receive null.
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        } else {
            arguments
        }
    }
}
