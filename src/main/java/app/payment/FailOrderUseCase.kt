/*
 * Reports a failed order to the backend with an empty ApiFailOrderBody, recording the cause first
 * and any failure of the report itself separately under FAIL_ORDER.
 */
package app.payment

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.errors.CartErrorLogger
import app.errors.ErrorMapper
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiFailOrderBody

class FailOrderUseCase(
    private val hebeApi: ApiService,
    private val cartErrorTracker: CartErrorLogger
) {
    fun failOrder(orderNumber: String, isPayUError: Boolean, throwable: Throwable?): Completable {
        return hebeApi.failOrder(orderNumber, body = ApiFailOrderBody())
            .doOnSubscribe {
                // Runs on every subscription, before the request: the order number is set as a
                // custom key, then the given throwable, possibly null, is recorded with the PayU
                // flag.
                ErrorMapper.LOG.setCustomKey("CART_ERROR_ORDER_ID", orderNumber)
                cartErrorTracker.recordError(ApiCartErrorSource.TRY_FAIL_ORDER, throwable, "isPayUError: $isPayUError")
            }
            .doOnError { error ->
                cartErrorTracker.recordError(ApiCartErrorSource.FAIL_ORDER, error)
            }
            .subscribeOn(Schedulers.io())
    }
}
