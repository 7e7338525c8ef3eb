/*
 * Builds a SearchViewModel on each invoke from the SearchSuggestionRepository and ErrorMapper
 * fetched from the supplied Koin scope, passing them in that order to match the constructor's
 * parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.favorites.SearchViewModel
import app.search3.SearchSuggestionRepository

class CouponListViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val searchSuggestionRepository = scope.get<SearchSuggestionRepository>()
        val errorMapper = scope.get<ErrorMapper>()
        return SearchViewModel(searchSuggestionRepository, errorMapper)
    }
}
