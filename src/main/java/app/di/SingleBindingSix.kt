/*
 * Creates a CreateNotifyListUseCase, passing AuthTokenManager first and ApiService second. This is
 * the reverse of the order in the voucher and coupon bindings, and it must track this
 * constructor's parameter order.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.favorites3.CreateNotifyListUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleBindingSix : Lambda<CreateNotifyListUseCase>(2), Function2<Scope, ParametersHolder, CreateNotifyListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateNotifyListUseCase = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): CreateNotifyListUseCase = CreateNotifyListUseCase(
        scope.get(AuthTokenManager::class),
        scope.get(ApiService::class),
    )
}
