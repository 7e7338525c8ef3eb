package app.orders

import Lb.a_2
import api2.ApiService
import app.account.AccountManager
import app.auth3.AuthTokenManager
import kb.q_2
import kb.u_2
import pl.normerix.app.data.entities.ApiOrders
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.toOrders

class OrderListLoader(
        private val hebeApi: ApiService,
        private val authTokenManager: AuthTokenManager,
        private val accountManager: AccountManager
) {

    fun loadOrders(offset: Int, limit: Int, forceRefresh: Boolean = true): q_2<List<Order>> {
        return q_2.s(::getAuthToken)
                .n({ token -> fetchOrders(offset, limit, forceRefresh, token) })
                .H(a_2.b())
                .v(::toOrders)
                .j({ orders -> onOrdersLoaded(offset, orders) })
    }

    /**
     * The value passed on as the customer token is the customer id.
     */
    private fun getAuthToken(): String {
        return authTokenManager.getCustomerId()
    }

    private fun fetchOrders(offset: Int, limit: Int, forceRefresh: Boolean, customerToken: String): u_2<ApiOrders> {
        return hebeApi.getOrders(customerToken, offset, limit, forceRefresh)
    }

    private fun onOrdersLoaded(offset: Int, orders: List<Order>) {
        saveFirstCreationDate(offset, orders)
    }

    private fun saveFirstCreationDate(offset: Int, orders: List<Order>) {
        // Only the first page stores a date, from its first order. Later pages, an empty first
        // page or a null creationDate leave lastOrderDate unchanged.
        if (offset == 0) {
            orders.firstOrNull()?.creationDate?.toString()?.also { date -> accountManager.lastOrderDate = date }
        }
    }
}
