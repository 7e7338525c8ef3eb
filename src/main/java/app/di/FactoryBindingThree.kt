/*
 * Creates a CouponRedeemer from ApiService, AuthTokenManager and LoyaltyProgramCache, resolved
 * from the Koin scope in that order, which must match the constructor. It shares its first two
 * dependencies with the voucher and VIP coupon repositories.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.loyalty2.LoyaltyProgramCache
import app.jalranix.CouponRedeemer
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FactoryBindingThree : Lambda<CouponRedeemer>(2), Function2<Scope, ParametersHolder, CouponRedeemer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CouponRedeemer = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): CouponRedeemer = CouponRedeemer(
        scope.get(ApiService::class),
        scope.get(AuthTokenManager::class),
        scope.get(LoyaltyProgramCache::class),
    )
}
