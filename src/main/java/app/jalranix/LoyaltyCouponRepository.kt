package app.jalranix

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.ApiLoyaltyCouponDetails
import pl.normerix.app.data.entities.ApiLoyaltyPromotionDetails
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.toConsumptionChannel

class LoyaltyCouponRepository(
    private val hebeApi: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val sentryTracker: SentryTracker
) {
    /**
     * These are exactly the fields forced with !! in the activated mapping below. Keep the two
     * lists in step, or an incomplete response throws.
     */
    private fun ApiLoyaltyCouponDetails.isCouponComplete(): Boolean = displayName != null &&
            discountValue != null &&
            discountType != null &&
            dateFrom != null &&
            dateTo != null &&
            consumptionChannel != null

    /**
     * This mirrors isCouponComplete for the not-activated details. Its fields must match the !!
     * fields in the second mapping.
     */
    private fun ApiLoyaltyPromotionDetails.isPromotionComplete(): Boolean = displayName != null &&
            discountValue != null &&
            discountType != null &&
            dateFrom != null &&
            dateTo != null &&
            consumptionChannel != null

    /**
     * Activated details take priority when both are complete; if neither is complete the result is
     * null rather than an error. The handler logs its throwable to Sentry with the coupon id as a
     * breadcrumb.
     */
    fun getLoyaltyCoupon(couponId: String): Single<LoyaltyVipCoupon?> {
        return Single.fromCallable { authTokenManager.getCustomerId() }
            .subscribeOn(Schedulers.io())
            .doOnError { throwable ->
                sentryTracker.logStandardEvent(
                    SentryTracker.SentryErrorEvent.LOYALTY_COUPON_DETAILS,
                    throwable,
                    listOf("${SentryTracker.SentryBreadcrumbType.COUPON_ID.breadcrumbType}:$couponId")
                )
            }
            .flatMap { customerId -> hebeApi.getCustomerCouponDetails(customerId, couponId, couponId, ApiCustomerRequest()) }
            .map { response ->
                if (response.loyaltyManagementData?.activatedCouponDetails?.isCouponComplete() == true) {
                    // The == true check above smart-casts this to non-null and guarantees every
                    // field forced with !! below is set.
                    val activatedCouponDetails =
                        response.loyaltyManagementData.activatedCouponDetails
                    // An activated coupon carries its code but no price.
                    LoyaltyVipCoupon(
                        id = activatedCouponDetails.sfccPromotionId,
                        code = activatedCouponDetails.couponCode,
                        isActivated = true,
                        title = activatedCouponDetails.displayName!!,
                        detailsTitle = activatedCouponDetails.displayFullName,
                        price = null,
                        imageUrl = activatedCouponDetails.imageUrl,
                        discountValue = activatedCouponDetails.discountValue!!,
                        discountType = activatedCouponDetails.discountType!!,
                        dateFrom = activatedCouponDetails.dateFrom!!,
                        dateTo = activatedCouponDetails.dateTo!!,
                        consumptionChannel = activatedCouponDetails.consumptionChannel!!.toConsumptionChannel(),
                        buttonName = activatedCouponDetails.buttonName,
                        deeplink = activatedCouponDetails.deeplink,
                        discountDisplayValue = activatedCouponDetails.discountDisplayValue
                    )
                } else if (response.loyaltyManagementData?.notActivatedCouponDetails?.isPromotionComplete() == true) {
                    val notActivatedCouponDetails =
                        response.loyaltyManagementData.notActivatedCouponDetails
                    // A not-activated coupon has no code yet but carries its price.
                    LoyaltyVipCoupon(
                        id = notActivatedCouponDetails.sfccPromotionId,
                        code = null,
                        isActivated = false,
                        title = notActivatedCouponDetails.displayName!!,
                        detailsTitle = notActivatedCouponDetails.displayFullName,
                        price = notActivatedCouponDetails.couponPrice,
                        imageUrl = notActivatedCouponDetails.imageUrl,
                        discountValue = notActivatedCouponDetails.discountValue!!,
                        discountType = notActivatedCouponDetails.discountType!!,
                        dateFrom = notActivatedCouponDetails.dateFrom!!,
                        dateTo = notActivatedCouponDetails.dateTo!!,
                        consumptionChannel = notActivatedCouponDetails.consumptionChannel!!.toConsumptionChannel(),
                        buttonName = notActivatedCouponDetails.buttonName,
                        deeplink = notActivatedCouponDetails.deeplink,
                        discountDisplayValue = notActivatedCouponDetails.discountDisplayValue
                    )
                } else null
            }
    }
}
