/*
 * Koin definition function that builds a GuestBasketMerger and resolves its four constructor
 * arguments from the scope.
 */
package app.di

import app.cart.GuestBasketMerger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SessionManagerFactory : Lambda<GuestBasketMerger>(2), Function2<Scope, ParametersHolder, GuestBasketMerger> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GuestBasketMerger {
    // A missing definition for any of the four types makes Koin throw.
    return GuestBasketMerger(scope.get(), scope.get(), scope.get(), scope.get())
  }
}
