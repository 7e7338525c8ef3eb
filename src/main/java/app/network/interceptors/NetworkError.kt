package app.network.interceptors

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor when the server can't be reached (unknown host, timeout,
 * refused connection).
 */
class NetworkError : IOException()
