/*
 * Supplies a FavoritesLoader from AuthTokenManager and ApiService, in the same order
 * SingleBindingSix uses. invoke simply forwards to create.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.favorites2.FavoritesLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleBindingThree : Lambda<FavoritesLoader>(2), Function2<Scope, ParametersHolder, FavoritesLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesLoader = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): FavoritesLoader = FavoritesLoader(
        scope.get(AuthTokenManager::class),
        scope.get(ApiService::class),
    )
}
