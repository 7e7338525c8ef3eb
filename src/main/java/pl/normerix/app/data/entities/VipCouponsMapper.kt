/*
 * Maps the customer response, inside the Single's map, into the groups the VIP coupons adapter
 * shows. Activated coupons are kept only when marked VIP, and they carry their code but no price.
 * Not-activated coupons are not filtered, and they carry their price but no code. A customer
 * without loyalty data yields an empty list.
 */
package pl.normerix.app.data.entities

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsAdapter.CouponPrice

/**
 * The VIP coupons list: the activated VIP coupons in one group, then the coupons that can be bought
 * with points, one group per price, cheapest first.
 */
fun toVipCoupons(customer: Single<ApiCustomer>): Single<List<CouponPrice>> = customer.map { response ->
    val promotions = response.loyaltyManagementData?.promotions
    // These coupons form a single group with an empty price text and the true flag. The group is
    // left out when there are none.
    val activated = promotions?.activatedCoupons.orEmpty().filter { it.isVipCoupon }.map {
        LoyaltyVipCoupon(
            it.sfccPromotionId, it.couponCode, true, it.displayName, it.displayFullName, null, it.imageUrl,
            it.discountValue, it.discountType, it.dateFrom, it.dateTo, it.consumptionChannel.toConsumptionChannel(),
            it.buttonName, it.deeplink, it.discountDisplayValue
        )
    }
    val offered = promotions?.notActivatedCoupons.orEmpty().map {
        LoyaltyVipCoupon(
            it.sfccPromotionId, null, false, it.displayName, it.displayFullName, it.couponPrice, it.imageUrl,
            it.discountValue, it.discountType, it.dateFrom, it.dateTo, it.consumptionChannel.toConsumptionChannel(),
            it.buttonName, it.deeplink, it.discountDisplayValue
        )
    }
    // A missing price counts as 0. Offered prices 200, null and 50 give groups "0", "50" and
    // "200", after the activated group.
    listOfNotNull(activated.takeIf { it.isNotEmpty() }?.let { CouponPrice.HorizontalListItem("", true, it) }) +
        offered.groupBy { it.price ?: 0 }.toSortedMap().map { (price, items) ->
            CouponPrice.HorizontalListItem(price.toString(), false, items)
        }
}
