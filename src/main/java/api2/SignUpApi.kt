/*
 * Retrofit POST calls for sign-up: create a loyalty customer, generate a PIN, verify a PIN and
 * authenticate. Each serializes one request object as the body and emits one typed response, or an
 * error, as a Single.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthResponse
import pl.normerix.app.data.entities.signUp.ApiSignUpCustomer
import pl.normerix.app.data.entities.signUp.ApiSignUpCustomerRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpGeneratePinResponse
import pl.normerix.app.data.entities.signUp.ApiSignUpVerifyPinRequest
import pl.normerix.app.data.entities.signUp.ApiSignUpVerifyPinResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * No call here depends on another, so any order between creation, PIN generation, verification and
 * authentication is kept by the caller.
 */
interface SignUpApi {

    @POST("api/loyaltycustomers")
    fun createCustomer(@Body request: ApiSignUpCustomerRequest): Single<ApiSignUpCustomer>

    @POST("api/generatecode")
    fun generatePin(@Body request: ApiSignUpGeneratePinRequest): Single<ApiSignUpGeneratePinResponse>

    @POST("api/verifycode")
    fun verifyPin(@Body request: ApiSignUpVerifyPinRequest): Single<ApiSignUpVerifyPinResponse>

    @POST("api/auth")
    fun authenticate(@Body request: ApiSignUpAuthRequest): Single<ApiSignUpAuthResponse>
}
