/*
 * Gives a Koin definition lambda that builds a DpdMapViewModel from a MapConfig, a
 * GetDpdPudoItemsUseCase and an ErrorMapper.
 */
package app.di

import app.errors.ErrorMapper
import dpd.GetDpdPudoItemsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdMapViewModel

/**
 * The two named arguments stay in their own positions so that the trailing positional ErrorMapper
 * still binds to the third parameter.
 */
val DpdCheckoutViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    DpdMapViewModel(
        mapConfig = get<MapConfig>(),
        getDpdPudoItemsUseCase = get<GetDpdPudoItemsUseCase>(),
        get<ErrorMapper>(),
    )
}
