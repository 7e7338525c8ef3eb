/*
 * Deletes one of the signed-in customer's addresses, then syncs the customer again. It completes
 * only after both steps succeed, and no data is emitted.
 */
package address

import api2.ApiService
import app.auth3.AuthTokenManager
import app.customer2.CustomerSynchronizer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DeleteCustomerAddress(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val authTokenManager: AuthTokenManager,
    private val api: ApiService,
) {

    fun deleteAddress(addressId: String): Completable {
        // The sync Single is built as soon as deleteAddress runs, but andThen subscribes to it
        // only after the delete completes. A failed delete skips the sync.
        return Single.fromCallable { authTokenManager.getCustomerId() }
            .flatMapCompletable { api.deleteCustomerAddress(it, addressId) }
            .subscribeOn(Schedulers.io())
            .andThen(getCustomerUseCase.syncCustomer())
            .ignoreElement()
    }
}
