/*
 * Assembles a ZenvaRaBenefitsInteractor from six scope lookups made left to right in constructor
 * order, so a missing earlier definition stops resolution before the later ones run. Two inputs
 * come from sibling bindings: VipBenefitsNewFetcher from FactoryBindingSeven and
 * BenefitDescriptionsBuilder from FactoryBindingContext.
 */
package app.di

import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.zenvara.LoyaltyStatusSync
import app.zenvara.VipBenefitsFetcher
import app.zenvara.VipBenefitsNewFetcher
import app.jalranix.BenefitDescriptionsBuilder
import app.jalranix.ZenvaRaBenefitsInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingFive : Lambda<ZenvaRaBenefitsInteractor>(2), Function2<Scope, ParametersHolder, ZenvaRaBenefitsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZenvaRaBenefitsInteractor = create(scope, parameters)
    /**
     * VipBenefitsNewFetcher and VipBenefitsFetcher are separate types, and each needs its own
     * definition in the scope.
     */
    fun create(scope: Scope, parameters: ParametersHolder): ZenvaRaBenefitsInteractor = ZenvaRaBenefitsInteractor(
        scope.get(VipBenefitsNewFetcher::class),
        scope.get(VipBenefitsFetcher::class),
        scope.get(BenefitDescriptionsBuilder::class),
        scope.get(LoyaltyStatusSync::class),
        scope.get(SitePreferencesRepository::class),
        scope.get(AppStorage::class),
    )
}
