/*
 * Creates a NotificationsViewModel for Koin from the customer synchronizer and the error mapper,
 * both resolved in the calling scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsViewModel

class NotificationsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The arguments are positional, so the synchronizer must come before the error mapper to match
     * the constructor.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel =
        NotificationsViewModel(
            scope.get<CustomerSynchronizer>(),
            scope.get<ErrorMapper>(),
        )
}
