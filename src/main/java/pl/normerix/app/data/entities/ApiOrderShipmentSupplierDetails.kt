/*
 * Serializable holder of two nullable strings, a supplier name and lead time.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderShipmentSupplierDetails(
    val name: String?,
    val leadTime: String?
)
