/*
 * Turns a 403 response whose body decodes as an API error of type SITE_OFFLINE into a thrown
 * ServiceUnavailableError, publishing one on ActionSubjects.subject and closing the response
 * first; all other responses pass through unchanged.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.retry.ActionSubjects
import kotlinx.serialization.json.Json
import pl.normerix.app.data.entities.ApiErrorBody
import pl.normerix.app.data.entities.ApiErrorType

class ApiErrorInterceptor(private val json: Json ) : Interceptor {


	private fun parseApiError(msg: String): ApiErrorBody? = try {
		json.decodeFromString(ApiErrorBody.serializer(), msg)
	} catch (
		e: Exception,
	) {
		null
	}
	override fun intercept(chain: Interceptor.Chain): Response {
		val response = chain.proceed(chain.request())
		if(response.code == 403){
			// Peeking reads at most 2048 bytes and leaves the body unread for callers when no
			// error is raised.
			val source = response.peekBody(2048)?.string()
			if(source!= null) {
				val apiErrorbody = parseApiError(source)

				if(apiErrorbody?.fault?.type == ApiErrorType.SITE_OFFLINE){

					ActionSubjects.subject.onNext(ServiceUnavailableError())
					response.close()
					throw ServiceUnavailableError()
				}

			}
		}
		return response
			}
}
