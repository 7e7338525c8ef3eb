/*
 * Builds a RemoveFavoriteUseCase from ApiService and the app.favorites2 GetFavoritesUseCase, the
 * same two lookups SingleBindingOne makes. Both therefore receive whatever the scope's definition
 * for that use case yields.
 */
package app.di

import api2.ApiService
import app.favorites2.GetFavoritesUseCase
import app.favorites2.RemoveFavoriteUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleBindingTwo : Lambda<RemoveFavoriteUseCase>(2), Function2<Scope, ParametersHolder, RemoveFavoriteUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveFavoriteUseCase = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): RemoveFavoriteUseCase = RemoveFavoriteUseCase(
        scope.get(ApiService::class),
        scope.get(GetFavoritesUseCase::class),
    )
}
