/*
 * Gets a customer's loyalty status, from the cache when it holds a fresh entry and otherwise by
 * sending an empty profile update to the API. A conflicting request is retried up to three times.
 * The response is reduced to member details plus a VIP coupon flag, the details are checked, the
 * mapper builds the status, and a successful result is cached.
 */
package app.loyalty2

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.ApiLoyaltyCoupon
import pl.normerix.app.data.entities.ApiLoyaltyMemberDetails
import pl.normerix.app.data.entities.LoyaltyProgramStatus

class LoyaltyProgramRepository(
    private val api: ApiService,
    private val statusMapper: LoyaltyStatusMapper,
    private val cache: LoyaltyProgramCache
) {
    fun fetchStatus(customerId: String): Single<LoyaltyProgramStatus> {
        // Return cached status if available and fresh
        cache.getIfFresh(customerId)?.let { cachedStatus ->
            return Single.just(cachedStatus)
        }

        // The cache is read once, when fetchStatus is called; on a miss, each subscription to the
        // returned Single calls the API again.
        return api.updateCustomerLoyaltyProfile(customerId, ApiCustomerRequest())
            .retryOnConflict(maxRetries = 3)
            .map(::mapCustomerToMembership)
            .map { (memberDetails, hasVip) -> memberDetails.requireMemberDetails() to hasVip }
            .flatMap { (memberDetails, hasVip) ->
                statusMapper.toStatusSingle(memberDetails, hasVip)
            }
            .doOnSuccess { status ->
                cache.store(customerId, status)
            }
    }

    private fun mapCustomerToMembership(customer: ApiCustomer): Pair<ApiLoyaltyMemberDetails?, Boolean> {
        val loyalty = customer.loyaltyManagementData
        // Missing loyalty data, promotions or coupon list all count as no VIP coupon.
        val hasVipCoupon = loyalty?.promotions?.activatedCoupons.orEmpty().any(ApiLoyaltyCoupon::isVipCoupon)
        return loyalty?.memberDetails to hasVipCoupon
    }

    /**
     * Fails the chain with IllegalStateException when the details are null or have none of the
     * three tier flags set.
     */
    private fun ApiLoyaltyMemberDetails?.requireMemberDetails(): ApiLoyaltyMemberDetails {
        return this?.takeIf {
            it.isExtendedVip != null || it.isStandard != null || it.isVip != null
        } ?: error("Invalid loyalty member details")
    }
}
