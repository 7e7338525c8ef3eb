/*
 * Assembles a new OkHttpClient per invoke, with 60-second timeouts, the container's okHttpProvider
 * as interceptor and retrofitProvider as authenticator.
 */
package app.di6

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class HttpClientProvider(private val owner: ServiceContainer) : Function0<OkHttpClient> {
  override fun invoke(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builder.connectTimeout(60, TimeUnit.SECONDS)
    builder.readTimeout(60, TimeUnit.SECONDS)
    builder.writeTimeout(60, TimeUnit.SECONDS)
    builder.addInterceptor(owner.okHttpProvider)
    val retrofitProvider = owner.retrofitProvider
    // OkHttp calls the authenticator when a response challenges the request for credentials.
    builder.authenticator(retrofitProvider)
    return builder.build()
  }
}
