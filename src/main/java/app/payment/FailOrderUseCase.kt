package app.payment

import Lb.a_2
import api2.ApiService
import app.errors.CartErrorLogger
import app.errors.ErrorLogs
import kb.b_2
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiFailOrderBody

class FailOrderUseCase(
    private val hebeApi: ApiService,
    private val cartErrorTracker: CartErrorLogger
) {
    /**
     * A failure of this request itself is recorded separately, under FAIL_ORDER.
     */
    fun failOrder(orderNumber: String, isPayUError: Boolean, throwable: Throwable?): b_2 {
        return hebeApi.failOrder(orderNumber, body = ApiFailOrderBody())
            .p {
                ErrorLogs.LOG.d("CART_ERROR_ORDER_ID", orderNumber)
                // Records the original cause, which may be null, tagged with whether it came from
                // PayU.
                cartErrorTracker.recordError(ApiCartErrorSource.TRY_FAIL_ORDER, throwable, "isPayUError: $isPayUError")
            }
            .n { error ->
                cartErrorTracker.recordError(ApiCartErrorSource.FAIL_ORDER, error)
            }
            .C(a_2.b())
    }
}
