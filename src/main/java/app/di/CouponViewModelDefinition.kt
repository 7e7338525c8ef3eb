/*
 * Returns a fresh BestsellersViewModel on each invoke, backed by the BestsellersRepository and
 * ErrorMapper that the given Koin scope resolves. Both lookups run before construction, so a
 * missing definition fails before any view model is created.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.bestsellers.BestsellersViewModel
import app.errors.ErrorMapper
import app.favorites2.BestsellersRepository

class CouponViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val bestsellersRepository = scope.get<BestsellersRepository>()
        val errorMapper = scope.get<ErrorMapper>()
        return BestsellersViewModel(bestsellersRepository, errorMapper)
    }
}
