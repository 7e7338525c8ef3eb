package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper as ErrorLogs
import app.shop.DradeTecRepository
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel

class BrandsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // DradeTecViewModel gets the default DradeTecRepository and ErrorLogs. Parameters
        // passed when requesting the view model are discarded.
        return DradeTecViewModel(
            scope.get<DradeTecRepository>(null, null),
            scope.get<ErrorLogs>(null, null)
        )
    }
}
