/*
 * Posts a form-encoded token request carrying an assertion, with the JWT-bearer grant type by
 * default, and emits the access token once.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.oauth2.ApiOAuth2AccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OAuth2Api {

    @POST("token")
    @FormUrlEncoded
    fun generateOAuth2Token(
        @Field("assertion") assertion: String,
        @Field("grant_type") grantType: String = "urn:ietf:params:oauth:grant-type:jwt-bearer"
    ): Single<ApiOAuth2AccessToken>
}
