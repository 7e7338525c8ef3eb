/*
 * Koin definition function that builds a ShippingMethodsProvider from two dependencies resolved in
 * the given scope.
 */
package app.di

import app.checkout2.ShippingMethodsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class StoreFactory : Lambda<ShippingMethodsProvider>(2), Function2<Scope, ParametersHolder, ShippingMethodsProvider> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShippingMethodsProvider {
    // Both types are inferred from the constructor, and Koin throws if either is unregistered.
    return ShippingMethodsProvider(scope.get(), scope.get())
  }
}
