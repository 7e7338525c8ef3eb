package app.jalranix

import Lb.a_2
import api2.ApiService
import app.auth3.AuthTokenManager
import kb.q_2
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.toVipCoupons

class VipCouponsRepository(
    private val hebeApi: ApiService,
    private val authTokenManager: AuthTokenManager
) {
    private fun getVipCoupons(): q_2<ApiCustomer> {
        return q_2.s {
            authTokenManager.customerId
        }.H(a_2.b())
            .n { customerId ->
                val customerRequest = ApiCustomerRequest()
                // VIP coupons come from the same updateCustomerWithPromotions call as vouchers,
                // with an empty ApiCustomerRequest, then mapped by toVipCoupons.
                hebeApi.updateCustomerWithPromotions(customerId, customerRequest)
            }
    }

    fun getVipCouponsV2() = toVipCoupons(getVipCoupons())
}
