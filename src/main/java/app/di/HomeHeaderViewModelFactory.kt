/*
 * Creates a RequiredConsentsViewModel for Koin from a single dependency resolved in the calling
 * scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import consents.RequiredConsentsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeHeaderViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The type passed to get is inferred from the constructor's only parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel =
        RequiredConsentsViewModel(
            scope.get(),
        )
}
