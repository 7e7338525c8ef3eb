/*
 * Describes a purchase as an analytics event: kotlinx.serialization writes snake_case keys and,
 * when encoded polymorphically, the type tag "transaction".
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may omit platform, which defaults to a fixed two-entry list.
 */
@Serializable
@SerialName("transaction")
data class LBXTransactionEvent(
    override val id: String,
    @SerialName("tracker_id")
    override val trackerId: String,
    @SerialName("client_id")
    override val clientId: Long,
    @SerialName("customer_id")
    override val customerId: Long?,
    override val platform: List<String> = listOf("Android", "4.15.2"),
    val items: List<LBXTransactionItem>,
) : LBXAnalyticsEvent
