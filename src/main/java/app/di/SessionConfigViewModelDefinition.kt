/*
 * Builds LoyaltyViewModel for Koin from the scope's default AppStorage and AppSessionConfig
 * bindings.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.account.AppStorage
import app.favorites.LoyaltyViewModel
import pl.normerix.app.data.entities.AppSessionConfig

class SessionConfigViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // appStorage is passed by name but is followed by a positional argument, which Kotlin
        // accepts only because it is the first constructor parameter.
        return LoyaltyViewModel(
            appStorage = scope.get<AppStorage>(null, null),
            scope.get<AppSessionConfig>(null, null)
        )
    }
}
