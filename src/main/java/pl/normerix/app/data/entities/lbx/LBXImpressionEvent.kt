/*
 * Carries one analytics impression event, serialized under the type name "pv" among
 * LBXAnalyticsEvent subtypes, with property names mapped to the snake_case keys set below.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("pv")
data class LBXImpressionEvent(
	override val id: String,
	@SerialName("tracker_id") override val trackerId: String,
	@SerialName("client_id") override val clientId: Long,
	@SerialName("customer_id") override val customerId: Long?,
	@SerialName("platform") override val platform: List<String> = listOf("Android", "4.15.2"),
	@SerialName("url") val objectIdentityUrl: String,
	val title: String?,
	@SerialName("local_timestamp") val timestamp: Long?,
	@SerialName("consent_granted") val consentGranted: Boolean,
) : LBXAnalyticsEvent
