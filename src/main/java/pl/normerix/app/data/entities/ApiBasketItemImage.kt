/*
 * Wraps a single basket item image URL decoded from JSON.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketItemImage(
    val url: String
)
