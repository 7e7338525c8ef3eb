/*
 * Converts the three caught connection failures (unknown host, socket timeout, failed connect)
 * into a NetworkError, which is both published on ActionSubjects.subject and thrown to the caller;
 * other exceptions and all responses pass through untouched.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.retry.ActionSubjects
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ConnectivityInterceptor: Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		return try {
			chain.proceed(chain.request())
		}catch (e: UnknownHostException) {
			ActionSubjects.subject.onNext(NetworkError())
			throw NetworkError()
		}catch (e: SocketTimeoutException) {
			ActionSubjects.subject.onNext(NetworkError())
			throw NetworkError()
		} catch (e: ConnectException) {
			ActionSubjects.subject.onNext(NetworkError())
			throw NetworkError()
		}
	}
}
