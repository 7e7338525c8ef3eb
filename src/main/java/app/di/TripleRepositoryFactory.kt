/*
 * Builds an OrderListLoader from the ApiService, AuthTokenManager and AccountPrefs held by the
 * calling scope.
 */
package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.orders.OrderListLoader
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TripleRepositoryFactory :
    Function2<Scope, ParametersHolder, OrderListLoader> {
    /**
     * The three lookups run in argument order, and any type that cannot be resolved throws before
     * the loader is constructed.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OrderListLoader = OrderListLoader(
        scope.get<ApiService>(),
        scope.get<AuthTokenManager>(),
        scope.get<AccountPrefs>(),
    )

}
