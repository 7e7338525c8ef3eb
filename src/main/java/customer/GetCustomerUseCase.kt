/*
 * Loads the signed-in customer by the id the token manager holds, converts the reply and saves it
 * in the account; refreshCustomer runs the same chain but drops the value.
 */
package customer

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.toCustomer

/** Fetches the signed-in customer from the shop and keeps it in the account. */
class GetCustomerUseCase(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val accountManager: AccountPrefs,
) {
    /**
     * fromCallable defers reading the id until subscription, and subscribeOn runs the read,
     * request and save on the io scheduler; the account is written only on success.
     */
    fun getCustomer(): Single<Customer> =
        Single.fromCallable { authTokenManager.getCustomerId() }
            .flatMap { api.getCustomer(it) }
            .map { it.toCustomer() }
            .doOnSuccess { accountManager.customer = it }
            .subscribeOn(Schedulers.io())

    fun refreshCustomer(): Completable = getCustomer().ignoreElement()
}
