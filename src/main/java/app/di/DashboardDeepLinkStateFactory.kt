/*
 * Builds a DashboardDeepLinkState around the LottieCrossfadeController resolved from the scope;
 * LottieCrossfadeControllerFactory in this package is what constructs a controller of that type.
 */
package app.di

import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import ui.animation.LottieCrossfadeController
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DashboardDeepLinkStateFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val lottieCrossfadeController = scope.get<LottieCrossfadeController>(qualifier = null, parameters = null)
        return DashboardDeepLinkState(lottieCrossfadeController)
    }
}
