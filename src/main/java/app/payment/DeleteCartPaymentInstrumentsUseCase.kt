package app.payment

import Lb.a_2
import app.cart.GetCartByIdUseCase
import app.errors.CartErrorLogger
import kb.b_2
import pl.normerix.app.data.entities.ApiCartErrorSource

class DeleteCartPaymentInstrumentsUseCase(
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val deletePaymentInstrumentUseCase: DeletePaymentInstrumentUseCase,
    private val cartErrorTracker: CartErrorLogger
) {
    // Removes every payment instrument attached to the basket.
    fun deletePaymentInstruments(basketId: String): b_2 {
        // Reads the cart first, so only instruments it currently lists are deleted. Failures are
        // recorded under DELETE_PAYMENT_INSTRUMENTS.
        return getCartByIdUseCase.getCartById(basketId)
            .o { cart ->
                if (cart.paymentInstruments.isNotEmpty()) {
                    // Sends one delete request for each attached instrument.
                    b_2.j(
                        cart.paymentInstruments.map { paymentInstrument ->
                            deletePaymentInstrumentUseCase.deletePaymentInstrument(
                                basketId = basketId,
                                paymentInstrumentId = paymentInstrument.paymentInstrumentId
                            )
                        }
                    )
                } else {
                    // An empty instrument list sends no delete request.
                    b_2.i()
                }
            }
            .n { error ->
                cartErrorTracker.recordError(ApiCartErrorSource.DELETE_PAYMENT_INSTRUMENTS, error)
            }
            .C(a_2.b())
    }
}
