/*
 * Builds a ConsentsRepository from AccountPrefs, AuthTokenManager and ApiService resolved in the
 * calling scope.
 */
package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.customer2.ConsentsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairRepositoryFactory :
    Function2<Scope, ParametersHolder, ConsentsRepository> {
    /**
     * Unlike most sibling factories, which pass ApiService first, this constructor takes the prefs
     * first and the API last, so keep this order when editing.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConsentsRepository = ConsentsRepository(
        scope.get<AccountPrefs>(),
        scope.get<AuthTokenManager>(),
        scope.get<ApiService>(),
    )

}
