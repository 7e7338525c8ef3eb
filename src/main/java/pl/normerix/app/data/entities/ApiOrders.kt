/*
 * Serializable wrapper whose nullable data field holds a list of ApiOrder entries.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrders(
    val data: List<ApiOrder>?
)
