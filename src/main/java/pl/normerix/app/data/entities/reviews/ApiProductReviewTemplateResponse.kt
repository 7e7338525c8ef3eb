/*
 * Moshi model of a review template response: its fields plus context information read from
 * context_information.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewTemplateResponse(
    val fields: List<ApiProductReviewTemplateField>,
    @Json(name = "context_information")
    val contextInformation: ApiProductReviewTemplateContext
)
