/*
 * Holds a review's author as decoded from JSON, carrying only the name.
 */
package pl.normerix.app.data.entities.reviews

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTrustMateReviewAuthor(

    @SerialName("name")
    val name: String
)
