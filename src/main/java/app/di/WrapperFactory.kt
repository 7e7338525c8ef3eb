/*
 * Koin definition function that builds a TorviZaRepository from a single dependency resolved in
 * the given scope.
 */
package app.di

import app.torviza.TorviZaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class WrapperFactory : Lambda<TorviZaRepository>(2), Function2<Scope, ParametersHolder, TorviZaRepository> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): TorviZaRepository {
    // The type comes from the constructor parameter.
    return TorviZaRepository(scope.get())
  }
}
