/*
 * Builds a SetShippingAddressUseCase from the ApiService and CartErrorLogger held by the calling
 * scope.
 */
package app.di

import api2.ApiService
import app.errors.CartErrorLogger
import app.shipping.SetShippingAddressUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairWrapperFactory :
    Function2<Scope, ParametersHolder, SetShippingAddressUseCase> {
    /**
     * Each call returns a new use case, and ApiService is resolved before CartErrorLogger.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SetShippingAddressUseCase =
        SetShippingAddressUseCase(scope.get<ApiService>(), scope.get<CartErrorLogger>())
}
