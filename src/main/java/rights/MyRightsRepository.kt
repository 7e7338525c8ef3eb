/*
 * Sends a rights request string to the API on behalf of the current customer, with the work
 * subscribed on the IO scheduler.
 */
package rights

import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiMyRightsRequest

class MyRightsRepository(
    private val hebeApi: ApiService,
    private val authTokenManager: AuthTokenManager
) {

    fun fetchRights(request: String): Completable =
        Single
            .fromCallable<String> { authTokenManager.getCustomerId() }
            .flatMapCompletable { hebeApi.sendMyRights(it, ApiMyRightsRequest(request)) }
            .subscribeOn(Schedulers.io())
}
