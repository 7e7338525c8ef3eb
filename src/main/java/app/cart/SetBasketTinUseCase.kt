/*
 * Sends the given tin and terms values, either of which may be null, as an ApiBasketTinRequest for
 * the basket on the io scheduler.
 */
package app.cart

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import pl.normerix.app.data.entities.ApiBasketTinRequest

class SetBasketTinUseCase(private val hebeApi: ApiService) {

    fun setTin(basketId: String, tin: String?, terms: Boolean?) =
        hebeApi.updateBasketTin(basketId, ApiBasketTinRequest(tin, terms))
            .subscribeOn(Schedulers.io())
}
