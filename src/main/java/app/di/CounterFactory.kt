/*
 * Koin definition function that builds a SearchHistoryEditor from one dependency resolved by type
 * in the given scope.
 */
package app.di

import app.search3.SearchHistoryEditor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CounterFactory : Lambda<SearchHistoryEditor>(2), Function2<Scope, ParametersHolder, SearchHistoryEditor> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchHistoryEditor {
    // Koin throws if that type has no definition.
    return SearchHistoryEditor(scope.get())
  }
}
