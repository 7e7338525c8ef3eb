/*
 * Koin definition function that builds a BasketItemsAdder from four dependencies resolved in the
 * given scope.
 */
package app.di

import app.cart.BasketItemsAdder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SentryErrorTrackerFactory : Lambda<BasketItemsAdder>(2), Function2<Scope, ParametersHolder, BasketItemsAdder> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BasketItemsAdder {
    // Each get() infers its type from the parameter it fills.
    return BasketItemsAdder(scope.get(), scope.get(), scope.get(), scope.get())
  }
}
