/*
 * Creates a SearchViewModel2 on every invoke, wiring in a search shortcut provider, a search
 * history editor and the error mapper, all fetched from the given Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.favorites.SearchViewModel2
import app.search3.SearchHistoryEditor
import app.search3.SearchShortcutProvider

class WalletViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val searchShortcutProvider = scope.get<SearchShortcutProvider>()
        val searchHistoryEditor = scope.get<SearchHistoryEditor>()
        val errorMapper = scope.get<ErrorMapper>()
        // Positional arguments in the constructor's order. Each lookup above runs first, so a
        // missing definition throws before construction.
        return SearchViewModel2(
            searchShortcutProvider,
            searchHistoryEditor,
            errorMapper
        )
    }
}
