package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

/**
 * Each per-country list is nullable, so readers must handle null separately from an empty list.
 */
@Serializable
data class ApiRecentOfflineTransactionsValue(
	val pl: List<ApiTorveVex>?,
	val cz: List<ApiTorveVex>?,
	val sk: List<ApiTorveVex>?,
)
