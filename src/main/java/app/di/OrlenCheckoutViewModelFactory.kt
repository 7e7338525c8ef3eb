/*
 * Gives a Koin definition lambda that builds an OrlenPickupMapViewModel from a MapConfig, a
 * PickupPointRepository and an ErrorMapper.
 */
package app.di

import app.errors.ErrorMapper
import app.wellarix.PickupPointRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupMapViewModel

/**
 * mapConfig is named but stays first, so the two positional arguments that follow still bind in
 * order.
 */
val OrlenCheckoutViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    OrlenPickupMapViewModel(
        mapConfig = get<MapConfig>(),
        get<PickupPointRepository>(),
        get<ErrorMapper>(),
    )
}
