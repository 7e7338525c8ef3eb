package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import drarorix.ShopDraroRixViewModel

class EmptyContactViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // ShopDraroRixViewModel has a no-argument constructor, so nothing is resolved from
        // the scope.
        return ShopDraroRixViewModel()
    }
}
