/*
 * Models one voucher code from the API, with snake_case JSON keys mapped to Kotlin properties by
 * SerialName. Its date fields go through IsoLocalDateSerializer to become LocalDate values.
 */
package pl.normerix.app.data.entities.vouchers

import app.serializers.IsoLocalDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

/**
 * No property has a default, so each key must appear in the JSON. Only sendDate, buttonName and
 * deeplink may carry null.
 */
@Serializable
data class ApiCode(
    @SerialName("campaign_name") val campaignName: String,
    val card: Long,
    @SerialName("consumption_channel") val consumptionChannel: ApiVoucherChannel,
    @SerialName("discount_type") val discountType: String,
    @SerialName("salesforce_id") val salesforceId: String,
    @SerialName("send_date") @Serializable(IsoLocalDateSerializer::class) val sendDate: LocalDate?,
    @SerialName("valid_from") @Serializable(IsoLocalDateSerializer::class) val validFrom: LocalDate,
    @SerialName("valid_to") @Serializable(IsoLocalDateSerializer::class) val validTo: LocalDate,
    val value: Float,
    @SerialName("voucher_code") val voucherCode: String,
    @SerialName("voucher_friendly_name") val voucherFriendlyName: String,
    @SerialName("button_name") val buttonName: String?,
    @SerialName("app_deeplink") val deeplink: String?,
)
