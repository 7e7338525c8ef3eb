/*
 * Creates a new LottieCrossfadeController with no constructor arguments; neither the scope nor the
 * params holder is consulted.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.animation.LottieCrossfadeController

class LottieCrossfadeControllerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return LottieCrossfadeController()
    }
}
