/*
 * Creates a DmaConsentViewModel for Koin from five dependencies resolved out of the calling scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import consents.DmaConsentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EventViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Named and positional arguments are mixed, so each positional get must stay in its
        // constructor slot; its type is inferred from that parameter.
        return DmaConsentViewModel(
            firebaseTracker = scope.get(),
            scope.get(),
            scope.get(),
            homeTracker = scope.get(),
            scope.get(),
        )
    }
}
