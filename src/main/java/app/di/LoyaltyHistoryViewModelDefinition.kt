/*
 * Builds LoyaltyHistoryViewModel for Koin from three default bindings resolved in the requesting
 * scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper as ErrorLogs
import app.jalranix.LoyaltyTransactionsRepository
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryViewModel

class LoyaltyHistoryViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The arguments are positional, so the order repository, ErrorMapper (imported as
        // ErrorLogs), SentryTracker must match the constructor, and each get throws if its type is
        // unbound.
        return LoyaltyHistoryViewModel(
            scope.get<LoyaltyTransactionsRepository>(null, null),
            scope.get<ErrorLogs>(null, null),
            scope.get<SentryTracker>(null, null)
        )
    }
}
