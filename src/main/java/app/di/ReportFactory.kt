/*
 * Koin definition function that builds a ProductListHeaderLoader and resolves its six constructor
 * arguments from the scope by type.
 */
package app.di

import app.listing.ProductListHeaderLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ReportFactory : Lambda<ProductListHeaderLoader>(2), Function2<Scope, ParametersHolder, ProductListHeaderLoader> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProductListHeaderLoader {
    // Each get() is typed by the constructor parameter at its position.
    return ProductListHeaderLoader(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
