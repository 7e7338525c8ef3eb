/*
 * Builds MarketplaceSupplierInfoViewModel, imported as SupplierInfoViewModel, from the scope's
 * default SupplierDetailsRepository and ErrorMapper.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper as ErrorLogs
import app.partners.SupplierDetailsRepository
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.MarketplaceSupplierInfoViewModel as SupplierInfoViewModel

class MarketplaceViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Import aliases only rename at compile time, so Koin looks up app.errors.ErrorMapper, and
        // that type must have an unqualified binding.
        return SupplierInfoViewModel(
            scope.get<SupplierDetailsRepository>(null, null),
            scope.get<ErrorLogs>(null, null)
        )
    }
}
