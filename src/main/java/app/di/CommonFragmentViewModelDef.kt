/*
 * Koin ViewModel definition for WebViewViewModel; its only dependency is resolved from the scope
 * by type, so a binding for that type must be reachable from this scope when the definition runs.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.common.fragment.WebViewViewModel

class CommonFragmentViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return WebViewViewModel(
            scope.get()
        )
    }

}
