/*
 * Adds an address for the signed-in customer and returns it in app form after the customer has
 * been synced again. The customer id is read lazily, so a guest or a missing token arrives as an
 * error on the Single rather than being thrown to the caller.
 */
package address

import api2.ApiService
import app.auth3.AuthTokenManager
import app.customer2.CustomerSynchronizer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomerAddressRequest
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.toAddress

class AddCustomerAddress(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val authTokenManager: AuthTokenManager,
    private val api: ApiService,
) {

    fun addCustomerAddress(request: ApiCustomerAddressRequest): Single<CustomerAddress> {
        // subscribeOn sits above the sync step but still moves the id lookup and the add call onto
        // the io scheduler. A failed sync errors the whole result even though the add call already
        // succeeded.
        return Single.fromCallable { authTokenManager.getCustomerId() }
            .flatMap { api.addCustomerAddress(it, request) }
            .subscribeOn(Schedulers.io())
            .flatMap { address ->
                getCustomerUseCase.syncCustomer().map { address.toAddress() }
            }
    }

    /**
     * Runs the same steps but drops the address.
     */
    fun addCustomerAddressCompletable(request: ApiCustomerAddressRequest): Completable =
        addCustomerAddress(request).ignoreElement()
}
