/*
 * Serializable fulfilment data for a shipping method, holding an optional stores response.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiShippingMethodFulfilmentData(
    val stores: ApiStoresResponse?,
)
