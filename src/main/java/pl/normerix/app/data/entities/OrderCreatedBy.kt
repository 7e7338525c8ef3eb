/*
 * Lists who created an order, each constant carrying a display string; its serialized form is set
 * by OrderCreatedBySerializer instead of the default enum serializer.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import app.serializers.OrderCreatedBySerializer

@Serializable(with = OrderCreatedBySerializer::class)
enum class OrderCreatedBy(val value: String) {
    CUSTOMER("Customer"), UNKNOWN("Unknown")
}
