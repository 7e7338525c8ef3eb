package api2

import kb.q_2
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthResponse
import pl.normerix.app.data.entities.signUp.ApiSignUpCustomer
import pl.normerix.app.data.entities.signUp.ApiSignUpCustomerRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinResponse
import pl.normerix.app.data.entities.signUp.ApiSignUpVerifyPinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpVerifyPinResponse
import xj.a_2
import xj.o_2

/**
 * All four paths sit under api/, and each method takes a single request object of its own type.
 */
interface SignUpApi {

    @o_2("api/loyaltycustomers")
    fun createCustomer(@a_2 request: ApiSignUpCustomerRequest): q_2<ApiSignUpCustomer>

    @o_2("api/generatecode")
    fun generatePin(@a_2 request: ApiSignUpGeneratePinRequest): q_2<ApiSignUpGeneratePinResponse>

    @o_2("api/verifycode")
    fun verifyPin(@a_2 request: ApiSignUpVerifyPinRequest): q_2<ApiSignUpVerifyPinResponse>

    @o_2("api/auth")
    fun authenticate(@a_2 request: ApiSignUpAuthRequest): q_2<ApiSignUpAuthResponse>
}
