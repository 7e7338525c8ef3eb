/*
 * Builds NotificationPermissionViewModel for Koin around the default PushOptinPrefs binding in the
 * requesting scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.marketing.PushOptinPrefs
import app.notifications2.NotificationPermissionViewModel

class ServiceViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Koin throws at creation if PushOptinPrefs is unbound.
        return NotificationPermissionViewModel(
            scope.get<PushOptinPrefs>(null, null)
        )
    }
}
