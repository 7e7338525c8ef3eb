package address

import api2.ApiService
import app.auth3.AuthTokenManager
import app.customer2.CustomerSynchronizer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCustomerAddressRequest

class UpdateCustomerAddress(
    private val getCustomerUseCase: CustomerSynchronizer,
    private val authTokenManager: AuthTokenManager,
    private val api: ApiService,
) {

    fun updateAddress(addressId: String, request: ApiCustomerAddressRequest): Completable {
        // getCustomerId runs on subscription inside defer, so a guest or missing id
        // errors the Completable instead of throwing on the caller's thread.
        return Completable.defer {
            api.updateCustomerAddress(authTokenManager.getCustomerId(), addressId, request)
        }
            .subscribeOn(Schedulers.io())
            .andThen(getCustomerUseCase.syncCustomer())
            .ignoreElement()
    }
}
