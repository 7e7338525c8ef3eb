/*
 * Resolves the Android Context from the Koin scope and wraps it in a new FirebaseTracker; the
 * params holder is never read.
 */
package app.di

import android.content.Context
import analytics.FirebaseTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDeviceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val context = scope.get<Context>(qualifier = null, parameters = null)
        return FirebaseTracker(context)
    }
}
