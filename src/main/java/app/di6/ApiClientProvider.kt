package app.di6

import app.network.ApiClient

internal class ApiClientProvider(private val owner: ServiceContainer) : Function0<ApiClient> {
  /**
   * Arguments resolve left to right, httpClient first and the session data provider last, on every invoke.
   */
  override fun invoke(): ApiClient = ApiClient(
      owner.httpClient,
      owner.widgetConfigRepositoryProvider
  )
}
