package app.network

import app.data.Repository
import app.media.SessionClearRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The authenticator of the chat's HTTP client: when the server refuses the session's token (401),
 * the stored session is cleared, a new one is signed in, and the call is made once more with its token.
 */
class SessionAuthenticator(private val sessionDataProvider: Repository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val provider = sessionDataProvider as SessionDataProvider
        val token = runBlocking {
            provider.clearSessionData(SessionClearRequest)
            provider.getSessionData().authToken
        }
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
