/*
 * Appends four fixed include flags to every request URL: photos and product traits set to 0,
 * pinned and review comments set to 1.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

object QueryParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // These are appended, not set, so a URL that already has one of these names keeps both
        // values.
        val newUrlSegment = chain.request()
            .url
            .newBuilder()
            .addQueryParameter("includePhotos", "0")
            .addQueryParameter("includeProductTraits", "0")
            .addQueryParameter("includePinned", "1")
            .addQueryParameter("includeReviewComments", "1")
            .build()

        val newRequest = chain.request()
            .newBuilder()
            .url(newUrlSegment)
            .build()

        return chain.proceed(newRequest)
    }
}
