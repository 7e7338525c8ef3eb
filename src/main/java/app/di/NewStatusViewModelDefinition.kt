/*
 * Builds MyStatusVipViewModel for Koin from a single interactor resolved in the requesting scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.jalranix.ZenvaRaBenefitsInteractor as MemberBenefitsInteractor
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipViewModel

class NewStatusViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // MemberBenefitsInteractor is an import alias, so the lookup targets the binding for
        // ZenvaRaBenefitsInteractor.
        return MyStatusVipViewModel(scope.get<MemberBenefitsInteractor>(null, null))
    }
}
