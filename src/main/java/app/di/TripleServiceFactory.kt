/*
 * Builds an UpdateCustomerAddress from the CustomerSynchronizer, AuthTokenManager and ApiService
 * resolved in the calling scope.
 */
package app.di

import address.UpdateCustomerAddress
import api2.ApiService
import app.auth3.AuthTokenManager
import app.customer2.CustomerSynchronizer
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TripleServiceFactory : Function2<Scope, ParametersHolder, UpdateCustomerAddress> {
    /**
     * The synchronizer is passed first and ApiService last, and this order must stay in step with
     * the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateCustomerAddress = UpdateCustomerAddress(
        scope.get<CustomerSynchronizer>(),
        scope.get<AuthTokenManager>(),
        scope.get<ApiService>(),
    )
}
