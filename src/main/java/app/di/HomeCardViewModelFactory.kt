/*
 * Builds a CardViewModel for Koin from three dependencies looked up in the calling scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.home.card.CardViewModel

class HomeCardViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The gets carry no type, so Kotlin infers each one from the CardViewModel constructor
     * parameter in the same position.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel =
        CardViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
