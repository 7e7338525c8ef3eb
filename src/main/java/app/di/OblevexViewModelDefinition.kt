package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper as ErrorLogs
import oblevex.OblevexRepository
import pl.normerix.app.presentation.dashboard.shop.oblevex.OblevexViewModel

/**
 * OblevexViewModel gets its repository and ErrorLogs by unqualified lookup. Koin throws at
 * creation if either is missing.
 */
class OblevexViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return OblevexViewModel(
            scope.get<OblevexRepository>(null, null),
            scope.get<ErrorLogs>(null, null)
        )
    }
}
