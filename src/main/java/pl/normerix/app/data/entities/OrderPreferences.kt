/*
 * Holds preferred shipping, payment and pickup-point choices, each nullable. Only the two payment
 * fields lack defaults, so every construction must pass them, even as null.
 */
package pl.normerix.app.data.entities

data class OrderPreferences(
    val preferredShippingMethodId: String? = null,
    val preferredPaymentMethodId: String?,
    val preferredPaymentMethodValue: String?,
    val preferredInPostId: String? = null,
    val preferredDHLPickupPointId: String? = null,
    val lastUsedStoreId: String? = null,
    val preferredDpdPudoId: String? = null,
    val preferredZasilkovnaId: String? = null,
    val preferredOlzaId: String? = null,
    val preferredOrlenId: String? = null,
)
