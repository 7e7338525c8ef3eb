/*
 * Adds the stored auth token as the Authorization header to requests that have none, unless one of
 * the request's path segments is in ProtectedPathMatcher's set.
 */
package app.network.interceptors

import app.account.AccountPrefs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(private val accountManager: AccountPrefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // Both checks must pass. For example, /v1/products gets the token, but /v1/categories/5
        // does not.
        if (originalRequest.isAuthorizationMissing() && !protectedPathMatcher.matchesProtectedPath(originalRequest.url.pathSegments)) {
            // The token is set exactly as stored, with no scheme prefix. A null token leaves the
            // request unchanged.
            accountManager.authToken?.let { token ->
                builder.header("Authorization", token)
            }
        }

        return chain.proceed(builder.build())
    }

    private fun Request.isAuthorizationMissing(): Boolean {
        return header("Authorization").isNullOrBlank()
    }

    private val protectedPathMatcher = ProtectedPathMatcher()

    class ProtectedPathMatcher {
        private val protectedSegments = setOf("categories")

        fun matchesProtectedPath(pathSegments: List<String>): Boolean {
            // Segments are compared whole, so a segment like categories-list does not match.
            return protectedSegments.firstOrNull(pathSegments::contains) != null
        }
    }
}
