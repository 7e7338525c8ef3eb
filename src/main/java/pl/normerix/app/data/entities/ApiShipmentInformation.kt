/*
 * Serializable wrapper that holds the list of shipments, each decoded as an ApiOmsShipment.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiShipmentInformation(
    val shipments: List<ApiOmsShipment>
)
