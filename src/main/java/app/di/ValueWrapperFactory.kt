/*
 * Koin definition function that builds a ConsentsRepository from one dependency resolved by type
 * in the scope.
 */
package app.di

import app.consents.ConsentsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ValueWrapperFactory : Lambda<ConsentsRepository>(2), Function2<Scope, ParametersHolder, ConsentsRepository> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsentsRepository {
    // Koin throws if that type has no definition.
    return ConsentsRepository(scope.get())
  }
}
