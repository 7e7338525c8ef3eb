/*
 * Serializable holder that reads the JSON key "name" into supplierName, possibly null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderSupplierDetails(
    @SerialName("name") val supplierName: String?,
)
