/*
 * Koin ViewModel definition that creates PartialShippingConsentViewModel; its single dependency is
 * resolved from the scope by type, so that type needs a binding reachable from this scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialShippingConsentViewModel

class PartialCheckoutViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return PartialShippingConsentViewModel(
            scope.get()
        )
    }

}
