/*
 * Assembles a FavoritesViewModel on every invoke from six dependencies taken from the given Koin
 * scope. They cover error mapping, product details, recommendations, the favorites use case and
 * two trackers. The class keeps no fields, so all state lives in the returned view model.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.favorites2.GetFavoritesUseCase
import app.favorites2.ProductDetailsSource
import app.recommendations.RecommendationsRepository
import app.tracking2.ProductListTracker
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.dashboard.favorites.FavoritesViewModel

class FavoritesViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val errorMapper = scope.get<ErrorMapper>()
        val productDetailsSource = scope.get<ProductDetailsSource>()
        val recommendationsRepository = scope.get<RecommendationsRepository>()
        val getFavoritesUseCase = scope.get<GetFavoritesUseCase>()
        val productListTracker = scope.get<ProductListTracker>()
        val sentryTracker = scope.get<SentryTracker>()
        // Arguments are positional and must keep the constructor's order, which here is the same
        // as the order of the lookups above.
        return FavoritesViewModel(
            errorMapper,
            productDetailsSource,
            recommendationsRepository,
            getFavoritesUseCase,
            productListTracker,
            sentryTracker
        )
    }
}
