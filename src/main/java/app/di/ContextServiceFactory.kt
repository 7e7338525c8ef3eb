/*
 * Builds a CardWidgetUpdater from the Android Context resolved in the Koin scope; the params
 * holder is not read, and the result is returned as Any.
 */
package app.di

import android.content.Context
import app.widget.CardWidgetUpdater
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val context = scope.get<Context>(qualifier = null, parameters = null)
        return CardWidgetUpdater(context)
    }
}
