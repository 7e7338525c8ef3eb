/*
 * Serializable analytics event that carries search lists with tracker, client and optional
 * customer identifiers.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization this class is identified by the name "event". When input omits
 * platform, it falls back to the fixed two-entry default list.
 */
@Serializable
@SerialName("event")
data class LBXSearchEvent(
    override val id: String,
    @SerialName("tracker_id")
    override val trackerId: String,
    @SerialName("client_id")
    override val clientId: Long,
    @SerialName("customer_id")
    override val customerId: Long?,
    @SerialName("platform")
    override val platform: List<String> = listOf("Android", "4.15.2"),
    val lists: LBXLists
) : LBXAnalyticsEvent
