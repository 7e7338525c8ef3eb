/*
 * Koin definition function that builds a SearchShortcutProvider and resolves its five constructor
 * arguments from the scope by type.
 */
package app.di

import app.search3.SearchShortcutProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SettingsRepositoryFactory : Lambda<SearchShortcutProvider>(2), Function2<Scope, ParametersHolder, SearchShortcutProvider> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchShortcutProvider {
    // Each get() is typed by the constructor parameter in its position.
    return SearchShortcutProvider(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
