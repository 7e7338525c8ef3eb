/*
 * Koin ViewModel definition that builds a CouponsWithVipViewModel from two dependencies resolved
 * in the scope; a type with no binding makes the call fail before construction.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.CouponsWithVipViewModel

class CouponsWithVipViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return CouponsWithVipViewModel(
            scope.get(),
            scope.get()
        )
    }

}
