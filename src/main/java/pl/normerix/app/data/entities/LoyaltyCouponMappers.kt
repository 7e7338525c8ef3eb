/*
 * Maps the server's loyalty coupon data into the app's vouchers. The server's voucher channel is
 * translated to the app's consumption channel, and each activated regular coupon in a customer
 * answer becomes a Voucher.
 */
package pl.normerix.app.data.entities

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.vouchers.ApiVoucherChannel

/**
 * The combined offline-online channel and UNKNOWN both map to in-store-and-online, so an
 * unrecognised channel counts as usable in both places.
 */
fun ApiVoucherChannel.toConsumptionChannel(): ConsumptionChannel = when (this) {
    ApiVoucherChannel.ONLINE -> ConsumptionChannel.ONLINE
    ApiVoucherChannel.OFFLINE -> ConsumptionChannel.INSTORE
    ApiVoucherChannel.APP_ONLY -> ConsumptionChannel.APP_ONLY
    ApiVoucherChannel.OFFLINE_ONLINE, ApiVoucherChannel.UNKNOWN -> ConsumptionChannel.INSTORE_AND_ONLINE
}

/** The member's activated regular (not VIP) coupons as vouchers. */
fun toVouchers(customer: Single<ApiCustomer>): Single<List<Voucher>> = customer.map { response ->
    response.loyaltyManagementData?.promotions?.activatedCoupons.orEmpty().filterNot { it.isVipCoupon }.map {
        // A discount value that doesn't parse as a number gives 0. The start date serves as both
        // valid-from and send date, and the campaign name falls back to the display name.
        Voucher(
            friendlyName = it.displayName,
            code = it.couponCode,
            value = it.discountValue.toFloatOrNull() ?: 0f,
            validUntil = it.dateTo.toLocalDate(),
            validFrom = it.dateFrom,
            sendDate = it.dateFrom,
            discountType = it.discountType.name,
            consumptionChannel = it.consumptionChannel.toConsumptionChannel(),
            campaignName = it.displayFullName ?: it.displayName,
            buttonName = it.buttonName,
            deeplink = it.deeplink
        )
    }
}
