/*
 * Gives a Koin definition lambda that builds a ParcelLockersViewModel from a MapConfig, a
 * TorviZaSearch and an ErrorMapper.
 */
package app.di

import app.errors.ErrorMapper
import app.torviza.TorviZaSearch
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersViewModel

/**
 * mapConfig keeps its first position so the following positional arguments bind correctly. A
 * missing binding makes get throw.
 */
val ParcelLockersViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    ParcelLockersViewModel(
        mapConfig = get<MapConfig>(),
        get<TorviZaSearch>(),
        get<ErrorMapper>(),
    )
}
