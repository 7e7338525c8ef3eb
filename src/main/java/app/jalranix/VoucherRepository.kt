/*
 * Fetches the customer record through the same updateCustomerWithPromotions call used by
 * VipCouponsRepository, then converts it with toVouchers rather than toVipCoupons.
 */
package app.jalranix

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.toVouchers

class VoucherRepository(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager) {
    private fun getVouchers(): Single<ApiCustomer> {
        return Single.fromCallable {
            authTokenManager.getCustomerId()
        }.subscribeOn(Schedulers.io())
            .flatMap { customerId ->
                val customerRequest = ApiCustomerRequest()
                // A new empty request body is created on each subscription, with only the customer
                // id varying.
                api.updateCustomerWithPromotions(customerId, customerRequest)
            }
    }

    fun getVouchersV2() = toVouchers(getVouchers())
}
