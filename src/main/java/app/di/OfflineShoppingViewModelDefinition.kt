/*
 * Creates an OfflineTransactionsViewModel on each invoke, all from the supplied Koin scope. It
 * receives the offline transactions loader, the product details use case, the error mapper and the
 * SentryTracker.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.orders.OfflineTransactionsLoader
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel
import similarproducts.GetProductDetailsUseCase

class OfflineShoppingViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val offlineTransactionsLoader = scope.get<OfflineTransactionsLoader>()
        val getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>()
        val errorMapper = scope.get<ErrorMapper>()
        val sentryTracker = scope.get<SentryTracker>()
        // Argument order mirrors the constructor. GetProductDetailsUseCase is the same type the
        // cart definition resolves.
        return OfflineTransactionsViewModel(
            offlineTransactionsLoader,
            getProductDetailsUseCase,
            errorMapper,
            sentryTracker
        )
    }
}
