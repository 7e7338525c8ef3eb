/*
 * Decodes one order shipment record, with custom "c_" fields for supplier, fulfilment and
 * tracking, into a serializable data class; a derived flag classifies it by shipment system.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderShipment(
  @SerialName("shipment_id") val id: String,
  @SerialName("shipping_address") val shippingAddress: ApiOrderShipmentAddress,
  @SerialName("shipping_method") val shippingMethod: ApiOrderShipmentMethod,
  @SerialName("tracking_number") val trackingNumber: String?,
  @SerialName("c_SupplierID") val supplierId: String?,
  @SerialName("c_SuppilerDetails") val supplierDetails: ApiOrderShipmentSupplierDetails?,
  @SerialName("c_fulfilmentStatus") val fulfilmentStatus: String?,
  @SerialName("c_ShipmentSystem") val shipmentSystem: String?,
  @SerialName("c_ShippingOrderNumber") val shippingOrderNumber: String?,
  @SerialName("c_Returned") val isReturned: Boolean?,
  @SerialName("c_TrackingLink") val trackingLink: String?,
) {
  /**
   * True when shipmentSystem is null, empty or starts with "hebe" ignoring case, so "HEBE_X" gives
   * true and "other" false.
   */
  val isHebeSupplier: Boolean get() = shipmentSystem.isNullOrEmpty() || shipmentSystem.startsWith("hebe", true)
}
