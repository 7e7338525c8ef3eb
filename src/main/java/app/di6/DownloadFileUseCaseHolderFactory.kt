package app.di6

import app.network.NotAuthenticatedApolloClientProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class DownloadFileUseCaseHolderFactory(private val owner: ServiceContainer) : Function0<NotAuthenticatedApolloClientProvider> {
  /**
   * The one Apollo client provider for the calls made before sign-in. Its HTTP client is the
   * container's httpClient without the session authenticator: the sign-in must not wait on the
   * session it is making (a 401 would re-enter it), and httpClient's authenticator reads the
   * session, whose sign-in reads this provider.
   */
  override fun invoke(): NotAuthenticatedApolloClientProvider = NotAuthenticatedApolloClientProvider(
      OkHttpClient.Builder()
          .connectTimeout(60, TimeUnit.SECONDS)
          .readTimeout(60, TimeUnit.SECONDS)
          .writeTimeout(60, TimeUnit.SECONDS)
          .addInterceptor(owner.okHttpProvider)
          .build()
  )
}
