/*
 * Builds HowToGetVipViewModel for Koin from three unqualified lookups: BenefitDescriptionsBuilder,
 * LoyaltyStatusSync and SitePreferencesRepository.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.zenvara.LoyaltyStatusSync
import app.vip.HowToGetVipViewModel
import app.account.SitePreferencesRepository
import app.jalranix.BenefitDescriptionsBuilder

class SessionDataViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The arguments are positional, so this order must match the constructor; each get throws
        // if its type has no default binding, and the request parameters are never read.
        return HowToGetVipViewModel(
            scope.get<BenefitDescriptionsBuilder>(null, null),
            scope.get<LoyaltyStatusSync>(null, null),
            scope.get<SitePreferencesRepository>(null, null)
        )
    }
}
