/*
 * Asks the API to validate a basket's coupons and reduces the reply to whether any coupons were
 * removed, turning any failure into false.
 */
package app.coupon

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiValidateCouponsRequest
import pl.normerix.app.data.entities.ApiValidateCouponsResponse

class ValidateCouponsUseCase(
    private val hebeApi: ApiService
) {
    fun validate(basketId: String): Single<Boolean> {
        return hebeApi.validateCoupons(basketId, ApiValidateCouponsRequest(true))
            .subscribeOn(Schedulers.io())
            .map { it.hasRemovedCoupons() }
            .onErrorReturnItem(false)
    }

    /**
     * A missing (null) flag in the response counts as no coupons removed.
     */
    private fun ApiValidateCouponsResponse.hasRemovedCoupons() = hasRemovedCoupons ?: false
}
