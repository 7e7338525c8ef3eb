/*
 * Creates a new SortingOptionsViewModel on each invoke with no dependencies, so neither the scope
 * nor the request parameters are used.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import shop.sorting.SortingOptionsViewModel

class EmptyLoyaltyViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return SortingOptionsViewModel()
    }
}
