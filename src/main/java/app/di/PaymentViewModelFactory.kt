/*
 * Gives a Koin definition lambda that builds a TutorialViewModel from two tutorial use cases
 * looked up in the scope.
 */
package app.di

import app.favorites.TutorialViewModel
import app.tutorial.TutorialFlowShownUseCase
import app.tutorial.TutorialFlowStateUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel

/**
 * Both arguments are positional, so their order must match the TutorialViewModel constructor.
 */
val PaymentViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    TutorialViewModel(
        get<TutorialFlowStateUseCase>(),
        get<TutorialFlowShownUseCase>(),
    )
}
