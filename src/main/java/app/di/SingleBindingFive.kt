/*
 * Builds an AddToFavoritesUseCase from ApiService and the app.favorites3 GetFavoritesUseCase,
 * which SingleBindingFour constructs. That use case in turn needs the CreateNotifyListUseCase from
 * SingleBindingSix.
 */
package app.di

import api2.ApiService
import app.favorites3.AddToFavoritesUseCase
import app.favorites3.GetFavoritesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleBindingFive : Lambda<AddToFavoritesUseCase>(2), Function2<Scope, ParametersHolder, AddToFavoritesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddToFavoritesUseCase = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): AddToFavoritesUseCase = AddToFavoritesUseCase(
        scope.get(ApiService::class),
        scope.get(GetFavoritesUseCase::class),
    )
}
