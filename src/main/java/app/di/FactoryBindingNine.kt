/*
 * Supplies a VoucherRepository built from ApiService and AuthTokenManager, the same pair in the
 * same order that FactoryBindingOne passes to VipCouponsRepository. invoke delegates to create.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.jalranix.VoucherRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingNine : Lambda<VoucherRepository>(2), Function2<Scope, ParametersHolder, VoucherRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoucherRepository = create(scope, parameters)
    /**
     * Both lookups run in the listed order, matching the constructor's parameters.
     */
    fun create(scope: Scope, parameters: ParametersHolder): VoucherRepository = VoucherRepository(
        scope.get(ApiService::class),
        scope.get(AuthTokenManager::class),
    )
}
