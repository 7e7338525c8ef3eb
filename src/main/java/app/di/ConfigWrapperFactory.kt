/*
 * Koin definition function that builds a DhlPrilaRexByIdFetcher from a single dependency looked up
 * in the scope by type.
 */
package app.di

import dhl.DhlPrilaRexByIdFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ConfigWrapperFactory : Lambda<DhlPrilaRexByIdFetcher>(2), Function2<Scope, ParametersHolder, DhlPrilaRexByIdFetcher> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): DhlPrilaRexByIdFetcher {
    // The type comes from the constructor's only parameter.
    return DhlPrilaRexByIdFetcher(scope.get())
  }
}
