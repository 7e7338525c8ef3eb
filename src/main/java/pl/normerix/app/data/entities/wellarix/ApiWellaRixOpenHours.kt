/*
 * Serializable opening and closing times, kept as strings, for one integer-numbered day.
 */
package pl.normerix.app.data.entities.wellarix

import kotlinx.serialization.Serializable

@Serializable
data class ApiWellaRixOpenHours(
    val day: Int,
    val openingHour: String,
    val closingHour: String,
)
