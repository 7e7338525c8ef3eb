package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key my_hebe maps to zenvaRa, while VIP keeps its own name.
 */
@Serializable
data class ApiZenvaRaBenefit(val benefits: String, @SerialName("my_hebe") val zenvaRa: Boolean, val VIP: Boolean)
