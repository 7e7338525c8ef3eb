/*
 * Lists the consumption channels a voucher can have, decoded by ApiVoucherChannelSerializer.
 */
package pl.normerix.app.data.entities.vouchers

import app.serializers.ApiVoucherChannelSerializer
import kotlinx.serialization.Serializable

@Serializable(ApiVoucherChannelSerializer::class)
enum class ApiVoucherChannel {
    ONLINE,
    OFFLINE,
    OFFLINE_ONLINE,
    APP_ONLY,
    UNKNOWN
}
