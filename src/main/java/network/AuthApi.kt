package network

import app.serializers.AuthResponseTemp
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiAuthRequest
import pl.normerix.app.data.entities.ApiResetPasswordRequest
import pl.normerix.app.data.entities.ApiSignUpRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The shop's customer auth calls. The token comes back in the response's Authorization header,
 * which is why authorize and signUp hand out the whole Response.
 */
interface AuthApi {

    @POST("customers/auth")
    fun authorize(
        @Header("Authorization") authorization: String?,
        @Body request: ApiAuthRequest,
    ): Single<Response<AuthResponseTemp>>

    @POST("customers/password_reset")
    fun resetPassword(@Body request: ApiResetPasswordRequest): Completable

    @DELETE("customers/auth")
    fun logout(): Completable

    @POST("customers")
    fun signUp(
        @Header("Cookie") cookie: String?,
        @Body request: ApiSignUpRequest,
    ): Single<Response<AuthResponseTemp>>
}
