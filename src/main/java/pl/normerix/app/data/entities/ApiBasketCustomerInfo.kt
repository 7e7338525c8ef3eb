/*
 * Wraps a basket's customer number, read from the JSON key customer_no.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketCustomerInfo(@SerialName("customer_no") val customerNumber: String?)
