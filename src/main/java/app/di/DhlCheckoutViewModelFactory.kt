/*
 * Gives a Koin definition lambda that builds a DhlPrilaRexMapViewModel from a MapConfig, a
 * DhlParcelShopsNearbyFetcher and an ErrorMapper.
 */
package app.di

import app.errors.ErrorMapper
import dhl.DhlParcelShopsNearbyFetcher
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlPrilaRexMapViewModel

/**
 * mapConfig is named but stays first, which lets the two positional arguments after it bind in
 * order.
 */
val DhlCheckoutViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    DhlPrilaRexMapViewModel(
        mapConfig = get<MapConfig>(),
        get<DhlParcelShopsNearbyFetcher>(),
        get<ErrorMapper>(),
    )
}
