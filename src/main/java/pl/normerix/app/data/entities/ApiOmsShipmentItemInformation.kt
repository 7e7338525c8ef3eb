/*
 * Product details nested under a shipment item's product key, all fields required.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiOmsShipmentItemInformation(
    val id: Int,
    val baseId: String,
    val ean: String,
    val name: String,
)
