/*
 * Holds one voucher's code, value, validity dates and consumption channel, parcelable for passing
 * between Android components.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * Only buttonName and deeplink may be null.
 */
@Parcelize
data class Voucher(
    val friendlyName: String,
    val code: String,
    val value: Float,
    val validUntil: LocalDate,
    val validFrom: LocalDate,
    val sendDate: LocalDate,
    val discountType: String,
    val consumptionChannel: ConsumptionChannel,
    val campaignName: String,
    val buttonName: String?,
    val deeplink: String?
) : Parcelable
