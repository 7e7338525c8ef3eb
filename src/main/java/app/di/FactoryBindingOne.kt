/*
 * Supplies a VipCouponsRepository from ApiService and AuthTokenManager, looked up in the Koin
 * scope. invoke delegates to create, so both entry points build it the same way.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.jalranix.VipCouponsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingOne : Lambda<VipCouponsRepository>(2), Function2<Scope, ParametersHolder, VipCouponsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VipCouponsRepository = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): VipCouponsRepository = VipCouponsRepository(
        scope.get(ApiService::class),
        scope.get(AuthTokenManager::class),
    )
}
