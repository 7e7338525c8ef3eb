/*
 * Builds a TutorialViewModel for Koin from two dependencies resolved out of the calling scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.favorites.TutorialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel {
        // Neither get names a type, so each is inferred from the TutorialViewModel constructor
        // parameter at its position.
        return TutorialViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
