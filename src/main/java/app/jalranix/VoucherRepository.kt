package app.jalranix

import Lb.a_2
import api2.ApiService
import app.auth3.AuthTokenManager
import kb.q_2
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.toVouchers

class VoucherRepository(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager) {
    private fun getVouchers(): q_2<ApiCustomer> {
        return q_2.s {
            authTokenManager.customerId
        }.H(a_2.b())
            .n { customerId ->
                val customerRequest = ApiCustomerRequest()
                // Vouchers are read from the updateCustomerWithPromotions response, sent with an
                // empty request, then mapped by toVouchers.
                api.updateCustomerWithPromotions(customerId, customerRequest)
            }
    }

    fun getVouchersV2() = toVouchers(getVouchers())
}
