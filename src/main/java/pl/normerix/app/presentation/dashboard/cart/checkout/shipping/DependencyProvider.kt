/*
 * Resolves a ScreenTracker on every invoke by calling e on what rd.a_2.a returns for the held
 * callbacks, with the optional qualifier and parameters passed through.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import android.content.ComponentCallbacks
import app.analytics2.ScreenTracker
import kotlin.jvm.internal.Lambda

class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parameters: Function0<*>?
) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {

        // The cast only retypes the parameters producer for this call; its value is unchanged.
        return rd.a_2.a(callbacks).e(ScreenTracker::class, qualifier, parameters as Function0<Nothing>?)
    }
}
