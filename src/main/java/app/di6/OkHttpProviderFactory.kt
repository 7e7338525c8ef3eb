package app.di6

import app.network.RetryInterceptor

internal class OkHttpProviderFactory() : Function0<RetryInterceptor> {
  /**
   * The retry policy of the container's HTTP client.
   */
  override fun invoke(): RetryInterceptor = RetryInterceptor()
}
