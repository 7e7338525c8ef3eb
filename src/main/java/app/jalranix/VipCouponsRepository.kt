/*
 * Fetches the customer record through updateCustomerWithPromotions, using the customer id read on
 * the IO scheduler, and converts it to VIP coupons with toVipCoupons. The request body is a new
 * empty ApiCustomerRequest on every call.
 */
package app.jalranix

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.ApiCustomerRequest
import pl.normerix.app.data.entities.toVipCoupons

class VipCouponsRepository(
    private val hebeApi: ApiService,
    private val authTokenManager: AuthTokenManager
) {
    private fun getVipCoupons(): Single<ApiCustomer> {
        return Single.fromCallable {
            authTokenManager.getCustomerId()
        }.subscribeOn(Schedulers.io())
            .flatMap { customerId ->
                val customerRequest = ApiCustomerRequest()
                hebeApi.updateCustomerWithPromotions(customerId, customerRequest)
            }
    }

    /**
     * Each call builds a new, cold Single, so the request runs once per subscription.
     */
    fun getVipCouponsV2() = toVipCoupons(getVipCoupons())
}
