package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** The retry policy of the chat's HTTP client: a call that fails before any answer comes is made once more. */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            chain.proceed(chain.request())
        }
}
