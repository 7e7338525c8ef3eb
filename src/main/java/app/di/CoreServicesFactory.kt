/*
 * Koin definition function that builds a CustomerSynchronizer and resolves its five constructor
 * arguments from the scope.
 */
package app.di

import app.customer2.CustomerSynchronizer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CoreServicesFactory : Lambda<CustomerSynchronizer>(2), Function2<Scope, ParametersHolder, CustomerSynchronizer> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomerSynchronizer {
    // A missing definition for any of the five types makes Koin throw here.
    return CustomerSynchronizer(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
