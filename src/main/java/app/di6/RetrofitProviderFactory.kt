package app.di6

import app.network.SessionAuthenticator

internal class RetrofitProviderFactory(private val owner: ServiceContainer) : Function0<SessionAuthenticator> {
  /**
   * The authenticator of the container's HTTP client, over the session data provider.
   */
  override fun invoke(): SessionAuthenticator = SessionAuthenticator(owner.widgetConfigRepositoryProvider)
}
