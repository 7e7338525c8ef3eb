/*
 * Removes one payment instrument from a basket with a single request subscribed on the IO
 * scheduler; DeleteCartPaymentInstrumentsUseCase calls it once per instrument.
 */
package app.payment

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import io.reactivex.rxjava3.core.Completable

class DeletePaymentInstrumentUseCase(
    private val hebeApi: ApiService
) {
    fun deletePaymentInstrument(basketId: String, paymentInstrumentId: String): Completable {
        return hebeApi.removePaymentInstrument(basketId, paymentInstrumentId)
            .subscribeOn(Schedulers.io())
    }
}
