package app.cache

import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.CartShipment
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.SelectedPaymentMethod

/**
 * The order preferences of the customer: after each order, the payment method and shipping method
 * it was made with, as one pair per customer. The shop's API has no
 * call that writes them, so they stay in memory.
 */
class PairCache(
    @Suppress("unused") private val hebeApi: ApiService,
    private val authTokenManager: AuthTokenManager,
) {
    private val preferences = mutableMapOf<String, Pair<String?, String?>>()

    fun update(method: SelectedPaymentMethod?, order: Order, cartShipment: CartShipment, cartId: String?): Completable =
        Completable.fromAction {
            val customerId = authTokenManager.getCustomerIdAllowGuest()
            preferences[customerId] = method?.id to cartShipment.shippingMethod?.id
        }
}
