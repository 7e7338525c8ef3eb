/*
 * Builds a ScannerViewModel for Koin from two dependencies taken out of the calling scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerViewModel

class HomeScannerViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Both gets infer their types from the ScannerViewModel constructor, so the argument order
     * follows that constructor.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel = ScannerViewModel(
        scope.get(),
        scope.get(),
    )
}
