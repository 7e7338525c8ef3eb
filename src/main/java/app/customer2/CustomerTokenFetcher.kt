/*
 * Reads the customer id from AuthTokenManager on the io scheduler and passes it to the API's
 * removeCustomer call, completing or failing as that call does.
 */
package app.customer2

import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

class CustomerTokenFetcher(
  private val authTokenManager: AuthTokenManager,
  private val hebeApi: ApiService,
) {

  fun fetchCustomerOnIo(): Completable {
    return loadAuthToken()
      .flatMapCompletable(::requestCustomerForToken)
      .subscribeOn(Schedulers.io())
  }

  private fun loadAuthToken(): Single<String> {
    return Single.fromCallable { authTokenManager.getCustomerId() }
  }

  private fun requestCustomerForToken(authToken: String): CompletableSource {
    return hebeApi.removeCustomer(authToken)
  }
}
