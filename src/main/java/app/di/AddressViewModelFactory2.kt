/*
 * Gives a Koin definition lambda that builds a SearchViewModel2 from three dependencies looked up
 * in the calling scope.
 */
package app.di

import app.errors.ErrorMapper
import app.favorites.SearchViewModel2
import app.search3.SearchHistoryEditor
import app.search3.SearchShortcutProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel

/**
 * Each call makes a new view model. If any of the three types has no binding, get throws.
 */
val AddressViewModelFactory2: Scope.(ParametersHolder) -> ViewModel = {
    SearchViewModel2(
        get<SearchShortcutProvider>(),
        get<SearchHistoryEditor>(),
        get<ErrorMapper>(),
    )
}
