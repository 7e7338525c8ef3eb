package app.di6

import http.HttpClient
import java.util.concurrent.TimeUnit

internal class HttpClientProvider(private val owner: ServiceContainer) : Function0<HttpClient> {
  override fun invoke(): HttpClient {
    val builder = HttpClient.HttpClientBuilder()
    // Connect, read and write timeouts are each 60 seconds.
    builder.connectTimeout(60, TimeUnit.SECONDS)
    builder.readTimeout(60, TimeUnit.SECONDS)
    builder.writeTimeout(60, TimeUnit.SECONDS)
    // The retry policy and authenticator must be set before build() to reach the client.
    builder.retryPolicy(owner.sendContextUseCaseHolder)
    val okHttpProvider = owner.okHttpProvider
    builder.authenticator(okHttpProvider)
    return builder.build()
  }
}
