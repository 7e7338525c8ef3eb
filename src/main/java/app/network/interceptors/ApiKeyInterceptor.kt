/*
 * Adds a fixed key query parameter to the URL of each outgoing request and proceeds with the
 * rewritten request; addQueryParameter appends, so an existing key parameter is kept alongside the
 * new one.
 */
package app.network.interceptors

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiKeyInterceptor: Interceptor {


	private fun addApiKey(request: Request): HttpUrl {
		return request.url.newBuilder()
			.addQueryParameter("key", "YOUR_GOOGLE_API_KEY")
			.build()
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val updatedRequest = request.newBuilder()
			.url(addApiKey(request))
			.build()
		return chain.proceed(updatedRequest)
	}
}
