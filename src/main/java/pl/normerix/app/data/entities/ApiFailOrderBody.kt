package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/**
 * Body marking an order as failed.
 */
@Serializable
data class ApiFailOrderBody(val status: String = "failed")
