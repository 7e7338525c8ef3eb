/*
 * Constructs the app.favorites3 GetFavoritesUseCase from ApiService, AuthTokenManager and
 * CreateNotifyListUseCase, resolved in that order. The last comes from SingleBindingSix, and
 * SingleBindingFive passes the result into AddToFavoritesUseCase.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.favorites3.CreateNotifyListUseCase
import app.favorites3.GetFavoritesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleBindingFour : Lambda<GetFavoritesUseCase>(2), Function2<Scope, ParametersHolder, GetFavoritesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFavoritesUseCase = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): GetFavoritesUseCase = GetFavoritesUseCase(
        scope.get(ApiService::class),
        scope.get(AuthTokenManager::class),
        scope.get(CreateNotifyListUseCase::class),
    )
}
