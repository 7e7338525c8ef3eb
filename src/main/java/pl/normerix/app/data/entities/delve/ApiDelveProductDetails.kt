/*
 * Pairs an ApiDelveProduct with its quantity as one serializable object.
 */
package pl.normerix.app.data.entities.delve

import kotlinx.serialization.Serializable

@Serializable
data class ApiDelveProductDetails(
    val product: ApiDelveProduct,
    val quantity: Int,
)
