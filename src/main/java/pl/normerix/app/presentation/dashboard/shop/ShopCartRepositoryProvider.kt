/*
 * Fetches a ScreenTracker from the scope of the given component only when invoked, using the
 * optional qualifier and parameters producer.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.content.ComponentCallbacks

import app.di.ext.getScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.analytics2.ScreenTracker

import kotlin.jvm.internal.Lambda

class ShopCartRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // The scope is looked up again on each invoke, and the result is typed Any, so callers
        // must cast it.
        return callbacks.getScope().get(ScreenTracker::class, qualifier, parameters)
    }
}
