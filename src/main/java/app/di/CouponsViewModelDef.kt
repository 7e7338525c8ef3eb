/*
 * Koin ViewModel definition that creates a CouponsViewModel, resolving its two constructor
 * arguments from the scope by type each time the definition is invoked.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponsViewModel

class CouponsViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return CouponsViewModel(
            scope.get(),
            scope.get()
        )
    }

}
