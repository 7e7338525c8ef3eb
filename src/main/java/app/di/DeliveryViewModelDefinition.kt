/*
 * Produces an AppThemeViewModel on each invoke, giving it the DesignThemeLoader and
 * DesignThemeSaver that the supplied Koin scope resolves, with the loader first to match the
 * constructor's positional order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.theme.viewmodel.AppThemeViewModel
import app.theme2.DesignThemeLoader
import app.theme2.DesignThemeSaver

class DeliveryViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val designThemeLoader = scope.get<DesignThemeLoader>()
        val designThemeSaver = scope.get<DesignThemeSaver>()
        return AppThemeViewModel(designThemeLoader, designThemeSaver)
    }
}
