package app.network.interceptors

import java.io.IOException

/**
 * Thrown by ApiErrorInterceptor when the API answers that the site is offline. An IOException, so
 * OkHttp hands it to the caller; serializable, so ServiceOfflineActivity gets it as an extra.
 */
class ServiceUnavailableError : IOException()
