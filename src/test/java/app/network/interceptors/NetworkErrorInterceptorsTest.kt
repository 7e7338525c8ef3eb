/*
 * Drives ApiErrorInterceptor and ConnectivityInterceptor through plain OkHttp clients with no
 * server behind them. A local interceptor answers with a canned response, or the request goes to a
 * local port nothing listens on. Each test checks what the call throws or returns and which errors
 * ActionSubjects.subject posts for the screens.
 */
package app.network.interceptors

import app.retry.ActionSubjects
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.net.ServerSocket

class NetworkErrorInterceptorsTest {

    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    private val request = Request.Builder().url("https://www.shop.example/s/Hebe/dw/shop/v19_10/sessions").build()

    /**
     * Builds the response without calling proceed, so it must come last in the chain and nothing
     * reaches the network.
     */
    private fun answering(code: Int, body: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Interceptors run in the order given, so ApiErrorInterceptor sees the canned answer on its
     * way back.
     */
    private fun client(vararg interceptors: Interceptor) =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()

    @Test
    fun `a 403 saying the site is offline fails the call with ServiceUnavailableError and tells the screens`() {
        // Subscribing before the call catches what is posted during it.
        val posted = ActionSubjects.subject.test()
        val call = client(ApiErrorInterceptor(json), answering(403, """{"fault":{"type":"SiteOfflineException","message":"maintenance"}}"""))
            .newCall(request)

        assertThrows(ServiceUnavailableError::class.java) { call.execute() }
        assertEquals(listOf(ServiceUnavailableError::class.java), posted.values().map { it.javaClass })
    }

    @Test
    fun `other 403 answers and unreadable bodies reach the caller unchanged`() {
        val posted = ActionSubjects.subject.test()
        // Only a SiteOfflineException fault is turned into an error. Another fault type, or a body
        // that is not JSON, comes back as the plain 403.
        val refused = client(ApiErrorInterceptor(json), answering(403, """{"fault":{"type":"InvalidCouponCodeException"}}""")).newCall(request).execute()
        val garbled = client(ApiErrorInterceptor(json), answering(403, "<html>forbidden</html>")).newCall(request).execute()

        assertEquals(403, refused.code)
        assertEquals(403, garbled.code)
        posted.assertNoValues()
    }

    @Test
    fun `a server that can't be reached fails the call with NetworkError and tells the screens`() {
        // The socket is closed as soon as its port is read, leaving a port nothing listens on, so
        // the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        val posted = ActionSubjects.subject.test()
        val call = client(ConnectivityInterceptor()).newCall(Request.Builder().url("http://127.0.0.1:$port/").build())

        assertThrows(NetworkError::class.java) { call.execute() }
        assertEquals(listOf(NetworkError::class.java), posted.values().map { it.javaClass })
    }
}
