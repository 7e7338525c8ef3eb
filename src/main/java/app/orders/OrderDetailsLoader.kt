package app.orders

import Lb.a_2
import api2.ApiService
import app.account.AccountManager
import kb.q_2
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.toOrder

class OrderDetailsLoader(
        private val hebeApi: ApiService,
        private val accountManager: AccountManager
) {

    fun loadOrder(orderId: String, forceRefresh: Boolean): q_2<Order> {
        // forceRefresh is passed for both the second and third flags.
        return hebeApi.getOrder(orderId, forceRefresh, forceRefresh)
                .H(a_2.b())
                .v(::toOrder)
                .j(::onOrderLoaded)
    }

    private fun onOrderLoaded(order: Order) {
        saveCreationDate(order)
    }

    private fun saveCreationDate(order: Order) {
        // Every loaded order overwrites lastOrderDate, whichever order it is.
        accountManager.lastOrderDate = order.creationDate.toString()
    }
}
