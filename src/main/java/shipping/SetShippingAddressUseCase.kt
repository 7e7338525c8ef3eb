/*
 * Turns the API's shipping address call into a Completable that reports only success or failure.
 */
package shipping

import api2.ApiService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiBasketShippingAddress
import pl.normerix.app.data.entities.CartInfo

/** Sends the address to the basket's shipment. */
class SetShippingAddressUseCase(private val hebeApi: ApiService) {

    /**
     * The cart supplies both ids; ignoreElement drops the response and subscribeOn runs the
     * request on the io scheduler.
     */
    fun setShippingAddress(cartInfo: CartInfo, address: ApiBasketShippingAddress): Completable =
        hebeApi.setShippingAddress(cartInfo.basketId, cartInfo.shipmentId, address)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
}
