/*
 * Supplies a ProductAnalyticsTracker on demand, suited to a lazy initializer on an Android
 * component.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart

import org.koin.core.annotation.KoinInternalApi
import app.analytics.ProductAnalyticsTracker
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Looks the tracker up in the Koin scope of the given callbacks.
class KoinResolverQ(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProductAnalyticsTracker {
    override fun invoke(): ProductAnalyticsTracker {
        // Scope choice: the component's own Koin scope if it is a scope component, otherwise the
        // root scope.
        val resolveScope = callbacks.getKoinScope()
        // The qualifier selects among tracker definitions; a null qualifier uses the unnamed one.
        return resolveScope.get<ProductAnalyticsTracker>(
            ProductAnalyticsTracker::class,
            qualifier,
            parameters
        )
    }
}
