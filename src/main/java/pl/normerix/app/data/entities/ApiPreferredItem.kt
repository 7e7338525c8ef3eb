/*
 * Holds three nullable strings under keys pl, cz and sk; none declares a default.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiPreferredItem(
    val pl: String?,
    val cz: String?,
    val sk: String?
)
