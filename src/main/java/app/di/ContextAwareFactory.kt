/*
 * Koin definition function that builds a BasketBillingAddressSaver from two dependencies resolved
 * in the given scope.
 */
package app.di

import app.basket.BasketBillingAddressSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContextAwareFactory : Lambda<BasketBillingAddressSaver>(2), Function2<Scope, ParametersHolder, BasketBillingAddressSaver> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BasketBillingAddressSaver {
    // Both get() calls infer their types from the constructor, so each argument matches the
    // parameter in its position.
    return BasketBillingAddressSaver(scope.get(), scope.get())
  }
}
