package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import errors.ErrorLogs
import app.shop.DradeTecRepository
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel

class BrandsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // DradeTecViewModel gets the default DradeTecRepository and ErrorLogs. Parameters
        // passed when requesting the view model are discarded.
        return DradeTecViewModel(
            dradeTecRepository = scope.get<DradeTecRepository>(null, null),
            errorLogs = scope.get<ErrorLogs>(null, null)
        )
    }
}
