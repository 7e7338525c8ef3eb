/*
 * Serializable product reference carrying only an id string, nested inside ApiDelveProductDetails.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveProduct(
    val id: String,
)
