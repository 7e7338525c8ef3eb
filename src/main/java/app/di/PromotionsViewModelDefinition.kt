/*
 * Builds PromotionsViewModel for Koin from four default bindings in the requesting scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.account.AppStorage
import app.errors.ErrorMapper as ErrorLogs
import app.promo.CategoryPromotionRepository
import app.promotions.PromotionTracker
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel

class PromotionsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The named appStorage argument sits third among positional ones, which Kotlin allows only
        // because appStorage is the third constructor parameter; moving it would break the
        // positional argument after it.
        return PromotionsViewModel(
            scope.get<CategoryPromotionRepository>(null, null),
            scope.get<ErrorLogs>(null, null),
            appStorage = scope.get<AppStorage>(null, null),
            scope.get<PromotionTracker>(null, null)
        )
    }
}
