package app.favorites3

import api2.ApiService
import app.auth3.AuthTokenManager
import kb.q_2
import pl.normerix.app.data.entities.ApiCustomerProductListRequest
import pl.normerix.app.data.entities.ApiCustomerProductListType

class CreateNotifyListUseCase(
    private val authTokenManager: AuthTokenManager,
    private val hebeApi: ApiService
) {

    /**
     * Creates a NOTIFY_LIST for the customer id taken from AuthTokenManager.
     */
    fun execute() = q_2.s { authTokenManager.getCustomerId() }
        .o { customerId ->
            hebeApi.createProductList(
                customerId,
                ApiCustomerProductListRequest(type = ApiCustomerProductListType.NOTIFY_LIST)
            )
        }
        .C(Lb.a_2.b())
}
