/*
 * Koin definition function that builds a GetFavoritesUseCase and resolves all four constructor
 * arguments from the scope by type.
 */
package app.di

import app.favorites2.GetFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PaymentGatewayFactory : Lambda<GetFavoritesUseCase>(2), Function2<Scope, ParametersHolder, GetFavoritesUseCase> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetFavoritesUseCase {
    // Each get() takes its type from the parameter it fills.
    return GetFavoritesUseCase(scope.get(), scope.get(), scope.get(), scope.get())
  }
}
