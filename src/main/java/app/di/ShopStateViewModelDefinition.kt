/*
 * Returns a new ShopStateViewModel on every invoke. Its constructor takes no arguments, so nothing
 * is resolved from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.favorites.ShopStateViewModel

class ShopStateViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ShopStateViewModel()
    }
}
