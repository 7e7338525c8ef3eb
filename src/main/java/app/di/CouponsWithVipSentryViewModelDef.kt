/*
 * Koin ViewModel definition that produces a VipCouponsViewModel; its three dependencies are looked
 * up in the scope by their constructor parameter types, in argument order, before the instance is
 * created.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsViewModel

class CouponsWithVipSentryViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return VipCouponsViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
