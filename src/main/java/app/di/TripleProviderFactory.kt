/*
 * Builds an OfflineTransactionsLoader from the ApiService, AuthTokenManager and AppStorage in the
 * calling scope.
 */
package app.di

import api2.ApiService
import app.account.AppStorage
import app.auth3.AuthTokenManager
import app.orders.OfflineTransactionsLoader
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TripleProviderFactory :
    Function2<Scope, ParametersHolder, OfflineTransactionsLoader> {
    /**
     * Uses AppStorage where the order list loader uses AccountPrefs, and each call returns a new
     * loader.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OfflineTransactionsLoader = OfflineTransactionsLoader(
        scope.get<ApiService>(),
        scope.get<AuthTokenManager>(),
        scope.get<AppStorage>(),
    )

}
