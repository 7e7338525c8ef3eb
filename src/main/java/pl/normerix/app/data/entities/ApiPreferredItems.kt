/*
 * Holds preferred shipping, payment and pickup-point choices, a tax identification number and the
 * last used store ID, with kotlinx.serialization mapping each property to its JSON key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an object missing any key still decodes. Keys differ in
 * casing, such as c_preferredInPostID against c_PreferredDHLPickupPointID, and must match the JSON
 * exactly. Some values are string maps and others plain strings.
 */
@Serializable
class ApiPreferredItems(
  @SerialName("c_PreferredShippingMethod") var shippingMethodId: Map<String, String>? = null,
  @SerialName("c_PreferredDPDPudoPickupPoint") var dpdPudoPoint: Map<String, String>? = null,
  @SerialName("c_PreferredPaymentMethod") var paymentMethodId: Map<String, String>? = null,
  @SerialName("c_PreferredPayUPaymentValue") var paymentMethodValue: Map<String, String>? = null,
  @SerialName("c_PreferredTaxIdentificationNumber") var preferredTaxIdentificationNumber: String? = null,
  @SerialName("c_PreferredDHLPickupPointID") var dhlPickUpPoint: String? = null,
  @SerialName("c_preferredInPostID") var inPostPickUpPoint: String? = null,
  @SerialName("c_LastUsedStoreID") var lastUsedStoreId: String? = null,
  @SerialName("c_PreferredZasilkovnaPickupPoint") var zasilkovnaPickUpPoint: Map<String, String>? = null,
  @SerialName("c_PreferredOlzaPickupPoint") var olzaPickUpPoint: Map<String, String>? = null,
  @SerialName("c_preferredOrlenPickupPointID") var orlenPickupPoint: String? = null
)
