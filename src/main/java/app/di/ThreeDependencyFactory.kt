/*
 * Builds a ShippingMethodSelector from the ApiService, JsonConfig and CartErrorLogger resolved in
 * the calling scope.
 */
package app.di

import api2.ApiService
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shipping.ShippingMethodSelector

class ThreeDependencyFactory : Function2<Scope, ParametersHolder, ShippingMethodSelector> {
    /**
     * Arguments are positional and resolved left to right, so their order must follow the
     * ShippingMethodSelector constructor.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ShippingMethodSelector = ShippingMethodSelector(
        scope.get<ApiService>(),
        scope.get<JsonConfig>(),
        scope.get<CartErrorLogger>(),
    )

}
