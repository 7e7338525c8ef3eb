/*
 * Resolves the Android Context from the Koin scope and returns a new AnalyticsLogger built on it;
 * injected parameters are ignored.
 */
package app.di

import android.content.Context
import analytics.AnalyticsLogger
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextStoreFactory2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val context = scope.get<Context>(qualifier = null, parameters = null)
        return AnalyticsLogger(context)
    }
}
