/*
 * Names the product, product template and image template a review template belongs to; each id is
 * a nullable Long, so any may be absent.
 */
package pl.normerix.app.data.entities.reviews

import com.squareup.moshi.Json

data class ApiProductReviewTemplateContext(
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "product_template_id") val productTemplateId: Long?,
    @Json(name = "image_template_id") val imageTemplateId: Long?,
)
