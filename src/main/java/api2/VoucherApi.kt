/*
 * Declares two Retrofit endpoints: one posts form credentials to obtain an OAuth token, the other
 * fetches vouchers for a loyalty card. Both paths start with a slash, so Retrofit resolves them
 * from the host root and ignores any path in the base URL.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.vouchers.ApiVoucherLoginResponse
import pl.normerix.app.data.entities.vouchers.ApiVouchersResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VoucherApi {
    /**
     * The form fields are sent as the URL-encoded POST body, not as query parameters.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/services/oauth2/token")
    fun fetchOAuthToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_secret") clientSecret: String,
    ): Single<ApiVoucherLoginResponse>

    @Headers("Content-Type: application/json")
    @GET("/services/apexrest/Customer/getVouchers/")
    fun getVouchers(
        @Query("loyaltyCardId") customerCardNumber: String,
        @Query("token", encoded = true) authorizationToken: String,
        @Query("countryCode") countryCode: String,
        @Header("Authorization") instanceURL: String
    ): Single<ApiVouchersResponse>
}
