package app.di6

import api.ApiClient

internal class ApiClientProvider(private val owner: ServiceContainer) : Function0<ApiClient> {
  /**
   * Arguments resolve left to right, httpClient first and tracker last, on every invoke.
   */
  override fun invoke(): ApiClient = ApiClient(
      owner.httpClient,
      owner.secondHttpClient,
      owner.systemDownloadManagerProvider,
      owner.tracker
  )
}
