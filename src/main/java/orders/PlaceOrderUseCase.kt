package orders

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiPlaceAnOrderBody
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.PaymentInstrument
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.toOrder

/**
 * Places a created order with the method that pays what gift cards leave: the order's
 * instrument that is not a gift card, else its first one.
 */
class PlaceOrderUseCase(private val hebeApi: ApiService) {

    fun placeOrder(orderNumber: String, paymentInstruments: List<PaymentInstrument>): Single<Order> {
        val instrument = paymentInstruments.lastOrNull { it.paymentInstrumentType != PaymentInstrumentType.GIFT_CARD }
            ?: paymentInstruments.firstOrNull()
        return hebeApi.placeOrder(orderNumber, ApiPlaceAnOrderBody(instrument?.paymentMethodId.orEmpty()))
            .map { it.toOrder() }
            .subscribeOn(Schedulers.io())
    }
}
