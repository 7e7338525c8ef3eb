/*
 * Loads the customer's offline transactions. It reads the customer id from the token manager and
 * passes it as the token to the API, which returns the customer record on the io scheduler. The
 * record's offline transactions are then mapped into TorveVex for the stored market.
 */
package app.orders

import api2.ApiService
import app.account.AppStorage
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomer
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.toOfflineTransactions
import pl.normerix.app.data.market.Market

class OfflineTransactionsLoader(
        private val hebeApi: ApiService,
        private val authTokenManager: AuthTokenManager,
        private val appStorage: AppStorage
) {

    fun loadOfflineTransactions(): Single<List<TorveVex>> {
        // fromCallable defers reading the id until subscription, and subscribeOn moves that read
        // onto io too.
        return Single.fromCallable(::getAuthToken)
                .flatMap(::fetchCustomer)
                .subscribeOn(Schedulers.io())
                .map(::toOfflineTransactions)
    }

    private fun getAuthToken(): String {
        return authTokenManager.getCustomerId()
    }

    private fun fetchCustomer(customerToken: String): Single<ApiCustomer> {
        return hebeApi.getOfflineTransactions(customerToken)
    }

    private fun toOfflineTransactions(customer: ApiCustomer): List<TorveVex> {
        // Market.valueOf is only evaluated when transactions exist. A name that matches no Market
        // constant makes it throw, which the map turns into an error of the Single.
        return customer.offlineTransactions?.toOfflineTransactions(Market.valueOf(appStorage.market)) ?: listOf()
    }
}
