/*
 * Redeems a coupon for the signed-in customer and returns the issued voucher. The customer id is
 * read lazily on the IO scheduler, then the voucher id is wrapped in the nested request body and
 * sent. After a successful response, null is stored in the loyalty cache for the returned
 * customerId.
 */
package app.jalranix

import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth3.AuthTokenManager
import app.loyalty2.LoyaltyProgramCache
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiIssueVoucher
import pl.normerix.app.data.entities.ApiIssueVoucherManagementData
import pl.normerix.app.data.entities.ApiLoyaltyIssuedVoucher
import pl.normerix.app.data.entities.ApiLoyaltyRedeemVoucherBody
import pl.normerix.app.data.entities.Optional
import api2.ApiService

class CouponRedeemer(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val loyaltyProgramCache: LoyaltyProgramCache,
) {
    fun redeemCoupon(couponId: String): Single<Optional<ApiLoyaltyIssuedVoucher?>> {
        // fromCallable defers getCustomerId until subscription, so any exception it throws becomes
        // an error of the returned Single.
        return Single.fromCallable { authTokenManager.getCustomerId() }
            .subscribeOn(Schedulers.io())
            .flatMap { customerId ->
                api.redeemLoyaltyVoucher(
                    customerId = customerId,
                    request = ApiLoyaltyRedeemVoucherBody(
                        ApiIssueVoucherManagementData(
                            ApiIssueVoucher(couponId)
                        )
                    )
                )
            }
            .doOnSuccess { customer ->
                loyaltyProgramCache.store(customer.customerId, null)
            }
            .map { customer -> Optional(customer.loyaltyManagementData?.issueVoucher) }
    }
}
