/*
 * Koin definition function that builds a CheckoutInitialCustomerLoader from one dependency
 * resolved in the given scope.
 */
package app.di

import app.checkout.CheckoutInitialCustomerLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class OutcomeWrapperFactory : Lambda<CheckoutInitialCustomerLoader>(2), Function2<Scope, ParametersHolder, CheckoutInitialCustomerLoader> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckoutInitialCustomerLoader {
    // Each call constructs a new instance, and its dependency comes from the scope's definition
    // for that type.
    return CheckoutInitialCustomerLoader(scope.get())
  }
}
