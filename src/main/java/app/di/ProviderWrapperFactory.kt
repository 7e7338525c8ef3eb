/*
 * Koin definition function that builds a RecentlyViewedRepository from a single dependency
 * resolved in the given scope.
 */
package app.di

import recentlyviewed.RecentlyViewedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ProviderWrapperFactory : Lambda<RecentlyViewedRepository>(2), Function2<Scope, ParametersHolder, RecentlyViewedRepository> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecentlyViewedRepository {
    // Koin throws if the constructor's parameter type has no definition.
    return RecentlyViewedRepository(scope.get())
  }
}
