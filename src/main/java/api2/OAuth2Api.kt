package api2

import kb.q_2
import pl.normerix.app.data.entities.oauth2.ApiOAuth2AccessToken
import xj.c_2
import xj.e_2
import xj.o_2

interface OAuth2Api {

    /**
     * grantType defaults to the JWT bearer grant, so callers usually pass only assertion.
     */
    @o_2("token")
    @e_2
    fun generateOAuth2Token(
        @c_2("assertion") assertion: String,
        @c_2("grant_type") grantType: String = "urn:ietf:params:oauth:grant-type:jwt-bearer"
    ): q_2<ApiOAuth2AccessToken>
}
