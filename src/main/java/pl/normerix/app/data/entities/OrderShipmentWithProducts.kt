/*
 * Pairs one shipment with a list of order items with details.
 */
package pl.normerix.app.data.entities

data class OrderShipmentWithProducts(
    val shipment: OrderShipment,
    val products: List<OrderItemWithDetails>
)
