/*
 * Serializable wrapper whose reviews list maps to the serialized key "items".
 */
package pl.normerix.app.data.entities.reviews

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTrustMateReviews(
    @SerialName("items")
    val reviews: List<ApiTrustMateReview>,
)
