/*
 * Maps the JSON key c_partialFulfilmentConsent to a Kotlin boolean property through
 * kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketPartialFulfilmentConsent(
    @SerialName("c_partialFulfilmentConsent")
    val partialFulfilmentConsent: Boolean,
)
