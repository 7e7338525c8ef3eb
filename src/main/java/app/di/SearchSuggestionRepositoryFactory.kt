/*
 * Koin definition function that builds a SearchSuggestionRepository and resolves all five
 * constructor arguments from the given scope.
 */
package app.di

import app.search3.SearchSuggestionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SearchSuggestionRepositoryFactory : Lambda<SearchSuggestionRepository>(2), Function2<Scope, ParametersHolder, SearchSuggestionRepository> {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchSuggestionRepository {
    // Types come from the constructor's parameters, and Koin throws if any has no definition.
    return SearchSuggestionRepository(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
