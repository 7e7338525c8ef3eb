/*
 * Polls an order until its BLIK payment leaves PENDING, reducing each order response to the status
 * of its PayU payment instrument.
 */
package app.payment

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiBlikPaymentStatus
import pl.normerix.app.data.entities.ApiOrder
import pl.normerix.app.data.entities.PaymentInstrumentType

class BlikStatusPoller(
    private val hebeApi: ApiService
) {
    // Re-reads the order on a 3-second tick while fewer than 40 ticks have passed;
    // a failed request counts as still pending.
    fun pollBlikStatus(orderNumber: String): Single<ApiBlikPaymentStatus> {
        // Ticks 0 to 39 give at most 40 reads, the first after 3 seconds and the last after 120;
        // if every read stays PENDING, lastOrError emits that final PENDING.
        return Observable.interval(3, TimeUnit.SECONDS)
            .takeWhile { tick -> tick < 40 }
            .concatMapSingle {
                hebeApi.getBlikPaymentStatus(orderNumber)
                    .map { it.extractBlikStatus() }
                    .onErrorReturnItem(ApiBlikPaymentStatus.PENDING)
            }
            .takeUntil { status -> status != ApiBlikPaymentStatus.PENDING }
            .lastOrError()
            .subscribeOn(Schedulers.io())
    }

    private fun ApiOrder.extractBlikStatus(): ApiBlikPaymentStatus {
        // A missing PayU instrument or status makes the `!!` throw inside map, so that read is
        // also turned into PENDING.
        return paymentInstruments
            .firstOrNull { it.paymentMethod == PaymentInstrumentType.PAY_U.id }
            ?.blikPaymentStatusResult
            ?.status!!
    }
}
