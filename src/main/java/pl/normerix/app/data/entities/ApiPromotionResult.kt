/*
 * Wraps a decoded list of promotions under a required data key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiPromotionResult(
    val data: List<ApiPromotion>,
)
