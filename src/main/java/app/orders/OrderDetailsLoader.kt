/*
 * Fetches one order on the io scheduler and converts it to an Order. On success it stores that
 * order's creation date as the account's last order date.
 */
package app.orders

import api2.ApiService
import app.account.AccountPrefs
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiOrder
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.toOrder

class OrderDetailsLoader(
        private val hebeApi: ApiService,
        private val accountManager: AccountPrefs
) {

    fun loadOrder(orderId: String, forceRefresh: Boolean): Single<Order> {
        // The same forceRefresh value is passed for both of getOrder's boolean arguments.
        return hebeApi.getOrder(orderId, forceRefresh, forceRefresh)
                .subscribeOn(Schedulers.io())
                .map(ApiOrder::toOrder)
                .doOnSuccess(::onOrderLoaded)
    }

    private fun onOrderLoaded(order: Order) {
        saveCreationDate(order)
    }

    private fun saveCreationDate(order: Order) {
        // Each successful load overwrites the stored value with this order's date, whichever order
        // it is.
        accountManager.lastOrderDate = order.creationDate.toString()
    }
}
