/*
 * Resolves two scope entries, ApiService and then ApiContentMapper, and passes them by position to
 * the VipBenefitsNewFetcher constructor each time the lambda is invoked.
 */
package app.di

import api2.ApiService
import app.zenvara.VipBenefitsNewFetcher
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper

/**
 * Needs only ApiService and ApiContentMapper. The result is the VipBenefitsNewFetcher that
 * ZenvaRaBenefitsInteractor asks for first.
 */
internal class FactoryBindingSeven : Lambda<VipBenefitsNewFetcher>(2), Function2<Scope, ParametersHolder, VipBenefitsNewFetcher> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VipBenefitsNewFetcher = create(scope, parameters)
    /**
     * Arguments are evaluated left to right. If ApiContentMapper has no definition, Koin throws
     * only after ApiService has already been resolved.
     */
    fun create(scope: Scope, parameters: ParametersHolder): VipBenefitsNewFetcher = VipBenefitsNewFetcher(
        scope.get(ApiService::class),
        scope.get(ApiContentMapper::class),
    )
}
