package app.network.interceptors

import http.HttpUrl
import http.Interceptor
import http.Request
import http.Response

class ClientIdInterceptor : Interceptor {
    /**
     * The parameter is appended after any existing query parameters on every request URL.
     */
    private fun Request.buildClientIdUrl(): HttpUrl = url()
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
