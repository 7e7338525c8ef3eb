/*
 * Pairs a list of field entries with the product context, which Moshi writes under
 * context_information.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewTemplateRequest(
    val fields: List<ApiProductReviewTemplateRequestField>,
    @Json(name = "context_information") val contextInformation: ApiProductReviewTemplateContext,
)
