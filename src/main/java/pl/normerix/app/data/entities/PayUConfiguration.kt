package pl.normerix.app.data.entities

/**
 * Represents PayU configuration.
 */
data class PayUConfiguration(
    val posId: String?,
    val merchantName: String?
)
