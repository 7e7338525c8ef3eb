/*
 * Builds ShopViewModel for Koin from GetShopMainItems, the app.errors.ErrorMapper binding imported
 * as ErrorLogs, and DelveEventTracker.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.delve.DelveEventTracker
import app.errors.ErrorMapper as ErrorLogs
import app.home.GetShopMainItems
import pl.normerix.app.presentation.dashboard.shop.ShopViewModel

class ShopViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each dependency is looked up in the requesting scope on every invoke, and whether
        // instances are shared depends on how each type is declared to Koin.
        return ShopViewModel(
            scope.get<GetShopMainItems>(null, null),
            scope.get<ErrorLogs>(null, null),
            scope.get<DelveEventTracker>(null, null)
        )
    }
}
