/*
 * Koin definition function that builds a CheckoutDataSaver and resolves all five constructor
 * arguments from the scope.
 */
package app.di

import app.checkout.CheckoutDataSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SyncCoordinatorFactory : Lambda<CheckoutDataSaver>(2), Function2<Scope, ParametersHolder, CheckoutDataSaver> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckoutDataSaver {
    // Each get() takes its type from the constructor parameter it fills.
    return CheckoutDataSaver(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
