/*
 * Moshi model of one review template field sent in a request, mapping snake_case JSON keys to
 * Kotlin properties.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewTemplateRequestField(
    val id: String,
    @Json(name = "field_type") val fieldType: String?,
    val key: String,
    val label: String?,
    val required: Boolean,
    @Json(name = "helper_text") val helperText: String?,
    @Json(name = "input_type") val inputType: String?,
    @Json(name = "answer_type") val answerType: String?,
    @Json(name = "max_length") val maxLength: Int?,
    val value: Any
)
