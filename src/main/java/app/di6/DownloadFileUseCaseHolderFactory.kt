package app.di6

import app.network.NotAuthenticatedApolloClientProvider

internal class DownloadFileUseCaseHolderFactory(private val owner: ServiceContainer) : Function0<NotAuthenticatedApolloClientProvider> {
  /**
   * The one Apollo client provider for the calls made before sign-in, over the container's HTTP client.
   */
  override fun invoke(): NotAuthenticatedApolloClientProvider = NotAuthenticatedApolloClientProvider(owner.httpClient)
}
