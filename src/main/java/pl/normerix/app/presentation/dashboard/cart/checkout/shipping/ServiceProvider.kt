/*
 * Resolves a CheckoutTracker on every invoke by calling e on what rd.a_2.a returns for the held
 * callbacks, passing through the qualifier and parameters.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import android.content.ComponentCallbacks
import analytics.tracking.CheckoutTracker
import kotlin.jvm.internal.Lambda

class ServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parameters: Function0<*>?
) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {

        // The cast only retypes the parameters producer for this call.
        return rd.a_2.a(callbacks).e(CheckoutTracker::class, qualifier, parameters as Function0<Nothing>?)
    }
}
