/*
 * Koin definition function that builds a GetDpdPudoItemsUseCase and fetches both constructor
 * arguments from the scope by type.
 */
package app.di

import dpd.GetDpdPudoItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ConnectionFactory : Lambda<GetDpdPudoItemsUseCase>(2), Function2<Scope, ParametersHolder, GetDpdPudoItemsUseCase> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDpdPudoItemsUseCase {
    // Each get() is typed by the parameter it fills.
    return GetDpdPudoItemsUseCase(scope.get(), scope.get())
  }
}
