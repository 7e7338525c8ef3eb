/*
 * Builds an AddFavoriteUseCase from ApiService and app.favorites2's GetFavoritesUseCase. That is a
 * different type from the app.favorites3 class of the same name used by SingleBindingFive, so the
 * import decides which definition is resolved.
 */
package app.di

import api2.ApiService
import app.favorites2.AddFavoriteUseCase
import app.favorites2.GetFavoritesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleBindingOne : Lambda<AddFavoriteUseCase>(2), Function2<Scope, ParametersHolder, AddFavoriteUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddFavoriteUseCase = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): AddFavoriteUseCase = AddFavoriteUseCase(
        scope.get(ApiService::class),
        scope.get(GetFavoritesUseCase::class),
    )
}
