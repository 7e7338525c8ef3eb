/*
 * Discount whose amount and type are nullable but have no defaults, so default Json settings still
 * require both keys.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiAppliedDiscount(
    val amount: Double?,
    val type: String?,
)
