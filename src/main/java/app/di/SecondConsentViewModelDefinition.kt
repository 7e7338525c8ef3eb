/*
 * Makes a new FaqSearchViewModel on every invoke from the FaqSearchRepository and ErrorMapper in
 * the given Koin scope. Its wiring is the same as ConsentViewModelDefinition and
 * SecondaryConsentViewModelDefinition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.faq.repository.FaqSearchRepository
import faq.search.FaqSearchViewModel

class SecondConsentViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val faqSearchRepository = scope.get<FaqSearchRepository>()
        val errorMapper = scope.get<ErrorMapper>()
        return FaqSearchViewModel(faqSearchRepository, errorMapper)
    }
}
