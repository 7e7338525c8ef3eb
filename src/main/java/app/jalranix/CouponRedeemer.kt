package app.jalranix

import Lb.a_2
import app.auth3.AuthTokenManager
import app.loyalty2.LoyaltyProgramCache
import kb.q_2
import pl.normerix.app.data.entities.ApiIssueVoucher
import pl.normerix.app.data.entities.ApiIssueVoucherManagementData
import pl.normerix.app.data.entities.ApiLoyaltyDetailsManagementDataIssueVoucher
import pl.normerix.app.data.entities.ApiLoyaltyRedeemVoucherBody
import pl.normerix.app.data.entities.Optional
import api2.ApiService

class CouponRedeemer(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val loyaltyProgramCache: LoyaltyProgramCache,
) {
    /**
     * The result wraps the issued voucher and is empty when the response has no
     * loyaltyManagementData or no issueVoucher.
     */
    fun redeemCoupon(couponId: String): q_2<Optional<ApiLoyaltyDetailsManagementDataIssueVoucher>> {
        return q_2
            .s { authTokenManager.getCustomerId() }
            .H(a_2.b())
            .n { customerId ->
                api.redeemLoyaltyVoucher(
                    customerId = customerId,
                    request = ApiLoyaltyRedeemVoucherBody(
                        ApiIssueVoucherManagementData(
                            ApiIssueVoucher(couponId)
                        )
                    )
                )
            }
            .j { customer ->
                loyaltyProgramCache.store(customer.customerId, null)
            }
            .v { customer -> Optional(customer.loyaltyManagementData?.issueVoucher) }
    }
}
