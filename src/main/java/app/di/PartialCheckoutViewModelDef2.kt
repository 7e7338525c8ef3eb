/*
 * Koin ViewModel definition that creates PartialOrderConsentViewModel, with its one dependency
 * fetched from the scope by its parameter type on each invocation of the definition.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialOrderConsentViewModel

class PartialCheckoutViewModelDef2 : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return PartialOrderConsentViewModel(
            scope.get()
        )
    }

}
