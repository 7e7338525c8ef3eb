/*
 * Resolves a ProductAnalyticsTracker from the component's scope only when invoked, passing along
 * the optional qualifier and parameters producer.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.content.ComponentCallbacks

import app.analytics.ProductAnalyticsTracker
import app.di.ext.getScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import kotlin.jvm.internal.Lambda

class ShopDataSourceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Returns Any, so callers must cast it; the scope is fetched again on every call.
        return callbacks.getScope().get(ProductAnalyticsTracker::class, qualifier, parameters)
    }
}
