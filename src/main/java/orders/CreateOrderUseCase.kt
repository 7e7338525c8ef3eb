package orders

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCreateOrderBody
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.toOrder

/** Makes an order from the basket; the server takes the basket's items, shipment and payment instruments. */
class CreateOrderUseCase(private val hebeApi: ApiService) {

    fun createOrder(basketId: String): Single<Order> =
        hebeApi.createOrder(ApiCreateOrderBody(basketId))
            .map { it.toOrder() }
            .subscribeOn(Schedulers.io())
}
