/*
 * Serializable list record: the JSON key id maps to listId, paired with an
 * ApiCustomerProductListType.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerProductList(
    @SerialName("id") val listId: String,
    val type: ApiCustomerProductListType,
)
