/*
 * Carries the store list nested in a shipping method's fulfilment data.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiStoreShippingMethodFulfilmentData(
        val stores: ApiStoresResponse
)
