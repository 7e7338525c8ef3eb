/*
 * Koin definition function that builds a DhlParcelShopsNearbyFetcher from its single dependency,
 * looked up in the scope by type.
 */
package app.di

import dhl.DhlParcelShopsNearbyFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class HolderFactory : Lambda<DhlParcelShopsNearbyFetcher>(2), Function2<Scope, ParametersHolder, DhlParcelShopsNearbyFetcher> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): DhlParcelShopsNearbyFetcher {
    // The type is inferred from the constructor parameter.
    return DhlParcelShopsNearbyFetcher(scope.get())
  }
}
