/*
 * Appends a client_id query parameter with a fixed value to every request URL before passing the
 * request on.
 */
package app.network.interceptors

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ClientIdInterceptor : Interceptor {
    /**
     * addQueryParameter appends, so a URL that already has client_id ends up with it twice.
     */
    private fun Request.buildClientIdUrl(): HttpUrl = url
        .newBuilder()
        .addQueryParameter("client_id", "YOUR_CLIENT_ID")
        .build()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestUrl = request.buildClientIdUrl()
        val newRequestBuilder = request.newBuilder()
        return chain.proceed(
            newRequestBuilder.url(
                newRequestUrl
            ).build()
        )
    }
}
