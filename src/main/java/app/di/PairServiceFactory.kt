/*
 * Builds a ShippingAddressRepository from the ApiService and CartErrorLogger in the calling scope.
 */
package app.di

import api2.ApiService
import app.errors.CartErrorLogger
import app.shipping.ShippingAddressRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairServiceFactory :
    Function2<Scope, ParametersHolder, ShippingAddressRepository> {
    /**
     * Takes the same two dependencies in the same order as the SetShippingAddressUseCase factory,
     * and each call returns a new instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ShippingAddressRepository = ShippingAddressRepository(
        scope.get<ApiService>(),
        scope.get<CartErrorLogger>(),
    )

}
