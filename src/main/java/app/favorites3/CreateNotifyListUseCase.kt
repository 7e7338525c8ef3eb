/*
 * Creates a NOTIFY_LIST product list for the current customer through the API, and completes
 * without a value once the request finishes.
 */
package app.favorites3

import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomerProductListRequest
import pl.normerix.app.data.entities.ApiCustomerProductListType

class CreateNotifyListUseCase(
    private val authTokenManager: AuthTokenManager,
    private val hebeApi: ApiService
) {

    /**
     * The customer id is read lazily at subscription on the io scheduler, and if getCustomerId
     * throws, the Completable fails rather than the call site.
     */
    fun execute() = Single.fromCallable { authTokenManager.getCustomerId() }
        .flatMapCompletable { customerId ->
            hebeApi.createProductList(
                customerId,
                ApiCustomerProductListRequest(type = ApiCustomerProductListType.NOTIFY_LIST)
            )
        }
        .subscribeOn(Schedulers.io())
}
