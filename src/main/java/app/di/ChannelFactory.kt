/*
 * Koin definition function that builds a PickUpPointResolver and resolves all eight constructor
 * arguments from the scope.
 */
package app.di

import shipping.PickUpPointResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ChannelFactory : Lambda<PickUpPointResolver>(2), Function2<Scope, ParametersHolder, PickUpPointResolver> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): PickUpPointResolver {
    // Koin throws if any of the eight parameter types has no definition in the scope.
    return PickUpPointResolver(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get())
  }
}
