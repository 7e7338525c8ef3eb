package app.payment

import Lb.a_2
import api2.ApiService
import kb.b_2

class DeletePaymentInstrumentUseCase(
    private val hebeApi: ApiService
) {
    /**
     * Removes a single instrument. The cart-wide use case calls this once per instrument.
     */
    fun deletePaymentInstrument(basketId: String, paymentInstrumentId: String): b_2 {
        return hebeApi.removePaymentInstrument(basketId, paymentInstrumentId)
            .C(a_2.b())
    }
}
