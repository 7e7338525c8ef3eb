package app.loyalty2

import api2.ApiService
import kb.q_2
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
    fun fetchStatus(customerId: String): q_2<LoyaltyProgramStatus> {
        // Return cached status if available and fresh
        cache.getIfFresh(customerId)?.let { cachedStatus ->
            return q_2.u(cachedStatus)
        }

        return api.updateCustomerLoyaltyProfile(customerId, ApiCustomerRequest())
            .retryOnConflict(maxRetries = 3)
            .v(::mapCustomerToMembership)
            .v { (memberDetails, hasVip) -> memberDetails.requireMemberDetails() to hasVip }
            .n { (memberDetails, hasVip) ->
                statusMapper.toStatusSingle(memberDetails, hasVip)
            }
            .j { status ->
                cache.store(customerId, status)
            }
    }

    private fun mapCustomerToMembership(customer: ApiCustomer): Pair<ApiLoyaltyMemberDetails?, Boolean> {
        val loyalty = customer.loyaltyManagementData
        // Missing loyalty data or no activated coupons gives false.
        val hasVipCoupon = loyalty?.promotions?.activatedCoupons.orEmpty().any(ApiLoyaltyCoupon::isVipCoupon)
        return loyalty?.memberDetails to hasVipCoupon
    }

    private fun ApiLoyaltyMemberDetails?.requireMemberDetails(): ApiLoyaltyMemberDetails {
        return this?.takeIf {
            // Throws IllegalStateException when details are null or all three tier flags are null.
            it.isExtendedVip != null || it.isStandard != null || it.isVip != null
        } ?: error("Invalid loyalty member details")
    }
}
