/*
 * Clears a basket's payment instruments: the cart is loaded, one delete request is built per
 * instrument and all run together, and any failure, from loading or from deleting, is recorded
 * under DELETE_PAYMENT_INSTRUMENTS before it reaches the subscriber.
 */
package app.payment

import io.reactivex.rxjava3.schedulers.Schedulers
import app.cart.GetCartByIdUseCase
import app.errors.CartErrorLogger
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.ApiCartErrorSource

class DeleteCartPaymentInstrumentsUseCase(
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val deletePaymentInstrumentUseCase: DeletePaymentInstrumentUseCase,
    private val cartErrorTracker: CartErrorLogger
) {
    // Removes every payment instrument attached to the basket.
    fun deletePaymentInstruments(basketId: String): Completable {
        return getCartByIdUseCase.getCartById(basketId)
            .flatMapCompletable { cart ->
                if (cart.paymentInstruments.isNotEmpty()) {
                    // merge subscribes to every delete at once, so three instruments mean three
                    // parallel requests, and the first error ends the result and disposes the
                    // rest.
                    Completable.merge(
                        cart.paymentInstruments.map { paymentInstrument ->
                            deletePaymentInstrumentUseCase.deletePaymentInstrument(
                                basketId = basketId,
                                paymentInstrumentId = paymentInstrument.paymentInstrumentId
                            )
                        }
                    )
                } else {
                    // An empty instrument list completes without any request.
                    Completable.complete()
                }
            }
            .doOnError { error ->
                cartErrorTracker.recordError(ApiCartErrorSource.DELETE_PAYMENT_INSTRUMENTS, error)
            }
            .subscribeOn(Schedulers.io())
    }
}
