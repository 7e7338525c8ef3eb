/*
 * Creates a wish-list product list for the current customer. The customer id is read from the
 * token manager only when the Completable is subscribed, then passed to the list-creation call,
 * and the work runs on the IO scheduler.
 */
package app.favorites2

import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomerProductListRequest
import pl.normerix.app.data.entities.ApiCustomerProductListType

class FavoritesLoader(
    private val authTokenManager: AuthTokenManager,
    private val hebeApi: ApiService,
) {
    fun loadFavorites(): Completable {
        return tokenSingle()
            .flatMapCompletable { customerId ->
                hebeApi.createCustomerProductList(
                    customerId = customerId,
                    request = ApiCustomerProductListRequest(type = ApiCustomerProductListType.WISH_LIST)
                )
            }
            .subscribeOn(Schedulers.io())
    }

    private fun tokenSingle(): Single<String> {
        // fromCallable delays the read until subscription, and any exception thrown by
        // getCustomerId becomes an error of the Single.
        return Single.fromCallable { authTokenManager.getCustomerId() }
    }
}
