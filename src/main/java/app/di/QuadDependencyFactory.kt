/*
 * Builds a ShippingMethodsRepository from four scope lookups: the API service, JSON configuration,
 * cart error logger and site preferences.
 */
package app.di

import api2.ApiService
import app.account.SitePreferencesRepository
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shipping.ShippingMethodsRepository

class QuadDependencyFactory : Function2<Scope, ParametersHolder, ShippingMethodsRepository> {
    /**
     * The first three arguments mirror the ShippingMethodSelector factory and
     * SitePreferencesRepository comes last; the order must match the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShippingMethodsRepository =
        ShippingMethodsRepository(
            scope.get<ApiService>(),
            scope.get<JsonConfig>(),
            scope.get<CartErrorLogger>(),
            scope.get<SitePreferencesRepository>(),
        )

}
