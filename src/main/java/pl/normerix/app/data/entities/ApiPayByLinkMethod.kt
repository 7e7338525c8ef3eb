/*
 * Serializable record of one pay-by-link method: a required value, optional display fields, status
 * and amount bounds.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiPayByLinkMethod(
    val value: String,
    val brandImageUrl: String?,
    val name: String?,
    val status: String?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val displayName: String?,
    val formValue: String?,
)
