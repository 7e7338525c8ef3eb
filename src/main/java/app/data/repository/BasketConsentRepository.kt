package app.data.repository

import Lb.a_2
import api2.ApiService
import kb.b_2
import pl.normerix.app.data.entities.ApiBasketPartialFulfilmentConsent

class BasketConsentRepository(
    private val api: ApiService
) {
    fun setPartialFulfilmentConsent(
        basketId: String,
        consented: Boolean
    ): b_2 {
        // Sends the consent flag, true or false, for the given basket only.
        return api.updateBasketPartialFulfilment(
            basketId = basketId,
            updateBasket = ApiBasketPartialFulfilmentConsent(consented = consented)
        )
            .C(a_2.b())
    }
}
