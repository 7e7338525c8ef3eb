/*
 * Result of a location lookup: found coordinates, or Idle with no coordinates.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import pl.normerix.app.data.entities.Coordinates

sealed class LocationState {

    data class LocationFound(val coordinates: Coordinates) : LocationState()

    object Idle : LocationState()
}
