/*
 * Serializable enum of the two pickup point kinds, LOCKER and PUDO.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
enum class PickupPointType {
    LOCKER, PUDO
}
