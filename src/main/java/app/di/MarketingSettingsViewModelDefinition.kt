/*
 * Builds a MarketingConsentsViewModel on every invoke from seven collaborators resolved from the
 * given Koin scope. These are the customer repository and synchronizer, the consents repository,
 * the push opt-in updater, the error mapper, the consent tracker and app storage. All lookups
 * happen before construction, so one missing definition stops creation with an exception.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.account.AppStorage
import app.consents.ConsentsRepository
import app.customer2.CustomerRepository
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import app.marketing.PushOptinUpdater
import app.tracking3.ConsentTracker
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel

class MarketingSettingsViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val customerRepository = scope.get<CustomerRepository>()
        val customerSynchronizer = scope.get<CustomerSynchronizer>()
        val consentsRepository = scope.get<ConsentsRepository>()
        val pushOptinUpdater = scope.get<PushOptinUpdater>()
        val errorMapper = scope.get<ErrorMapper>()
        val consentTracker = scope.get<ConsentTracker>()
        val appStorage = scope.get<AppStorage>()
        // The arguments are positional and follow the order of the lookups above, which must match
        // the constructor's parameter list.
        return MarketingConsentsViewModel(
            customerRepository,
            customerSynchronizer,
            consentsRepository,
            pushOptinUpdater,
            errorMapper,
            consentTracker,
            appStorage
        )
    }
}
