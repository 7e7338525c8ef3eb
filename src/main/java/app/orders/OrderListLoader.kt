/*
 * Loads one page of orders. It reads the customer id lazily, fetches the page with it on the io
 * scheduler, and converts the response into Orders. Only the first page then updates the account's
 * last order date.
 */
package app.orders

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import pl.normerix.app.data.entities.ApiOrders
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.toOrders

class OrderListLoader(
        private val hebeApi: ApiService,
        private val authTokenManager: AuthTokenManager,
        private val accountManager: AccountPrefs
) {

    fun loadOrders(offset: Int, limit: Int, forceRefresh: Boolean = true): Single<List<Order>> {
        // The id is read inside fromCallable, so this runs on io and happens again on each
        // subscription.
        return Single.fromCallable(::getAuthToken)
                .flatMap({ token -> fetchOrders(offset, limit, forceRefresh, token) })
                .subscribeOn(Schedulers.io())
                .map(::toOrders)
                .doOnSuccess({ orders -> onOrdersLoaded(offset, orders) })
    }

    private fun getAuthToken(): String {
        return authTokenManager.getCustomerId()
    }

    private fun fetchOrders(offset: Int, limit: Int, forceRefresh: Boolean, customerToken: String): Single<ApiOrders> {
        // singleOrError fails the Single if the stream completes empty or emits more than one
        // item.
        return hebeApi.getOrders(customerToken, offset, limit, forceRefresh).singleOrError()
    }

    private fun onOrdersLoaded(offset: Int, orders: List<Order>) {
        saveFirstCreationDate(offset, orders)
    }

    private fun saveFirstCreationDate(offset: Int, orders: List<Order>) {
        // Only offset 0 counts. For example, a call with offset 20 never touches lastOrderDate.
        if (offset == 0) {
            // An empty page or a null creationDate leaves the stored date unchanged.
            orders.firstOrNull()?.creationDate?.toString()?.also { date -> accountManager.lastOrderDate = date }
        }
    }
}
