/*
 * Analytics event that carries an LBXAction, with snake_case JSON keys for its ids and a fixed
 * two-element platform list by default.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded as LBXAnalyticsEvent, "click" is written as this subtype's type discriminator.
 */
@Serializable
@SerialName("click")
data class LBXActionEvent(
    override val id: String,
    @SerialName("tracker_id")
    override val trackerId: String,
    @SerialName("client_id")
    override val clientId: Long,
    @SerialName("customer_id")
    override val customerId: Long?,
    override val platform: List<String> = listOf("Android", "4.15.2"),
    val action: LBXAction,
): LBXAnalyticsEvent
