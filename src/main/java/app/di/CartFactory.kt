/*
 * Koin definition function that builds a CheckoutPaymentLoader and resolves all five constructor
 * arguments from the given scope.
 */
package app.di

import app.checkout2.CheckoutPaymentLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CartFactory : Lambda<CheckoutPaymentLoader>(2), Function2<Scope, ParametersHolder, CheckoutPaymentLoader> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckoutPaymentLoader {
    // Each get() takes its type from the constructor parameter it fills.
    return CheckoutPaymentLoader(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
