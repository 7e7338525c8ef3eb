/*
 * Koin ViewModel definition for GiftCardViewModel; three dependencies come from the scope, each
 * matched by the type of its constructor parameter, and a fresh instance is returned on each
 * invocation.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard.GiftCardViewModel

class GiftCardCheckoutViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return GiftCardViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
