/*
 * Serializes a shipping method choice by id, with c_shipment falling back to a default-constructed
 * pickup-point body.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSelectShippingMethodBody(
    val id: String,
    @SerialName("c_shipment")
    val shipment: ApiSelectedPickupPointDataBody = ApiSelectedPickupPointDataBody(),
)
