/*
 * Builds an OrderDetailsLoader from the ApiService and AccountPrefs resolved in the calling scope.
 */
package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.orders.OrderDetailsLoader
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryPairFactory :
    Function2<Scope, ParametersHolder, OrderDetailsLoader> {
    /**
     * Every call constructs a new loader, and a missing definition for either type throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OrderDetailsLoader = OrderDetailsLoader(
        scope.get<ApiService>(),
        scope.get<AccountPrefs>(),
    )

}
