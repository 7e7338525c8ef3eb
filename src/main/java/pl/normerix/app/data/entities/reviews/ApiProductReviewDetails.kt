/*
 * Holds a review's comment text, author nickname and creation time as a Long.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewDetails(
    val comments: String,
    val nickname: String,
    @Json(name = "created_date") val createdDate: Long,
)
