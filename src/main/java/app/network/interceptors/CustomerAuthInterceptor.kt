/*
 * Before each request outside customers/auth, renews the customer token when AuthTokenManager
 * reports it near expiry (through loginWithFallback) or expired (through login), then sends the
 * request through withAuthorization with the new token. Each renewal runs inside a lock and
 * repeats its check, so only the first waiting thread logs in. A thread that finds the token
 * already renewed, or gets a null token, proceeds with the original request.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.account.AccountPrefs
import app.auth.LoginUseCase
import app.auth3.AuthTokenManager
import app.ui.extensions.noPathMatches
import org.koin.core.component.KoinComponent
import app.ui.extensions.withAuthorization

class CustomerAuthInterceptor(
	private val accountManager: AccountPrefs,
	private val authTokenManager: AuthTokenManager
) : KoinComponent, Interceptor {

	private val customerService by lazy {
		getKoin().get<LoginUseCase>()
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		if (chain.request().noPathMatches(listOf("customers/auth"))) {
			if (authTokenManager.isTokenNearExpiry()) {
				synchronized(this) {
					if (authTokenManager.isTokenNearExpiry()) {
						val token = customerService.loginWithFallback().blockingGet() as String?
						return if (token != null) {
							chain.withAuthorization(token)
						} else {
							chain.proceed(chain.request())
						}
					}
				}
			} else if (authTokenManager.isTokenExpired()) {
				synchronized(this) {
					if (authTokenManager.isTokenExpired()) {
						val token = customerService.login().blockingGet() as String?
						return if (token != null) {
							chain.withAuthorization(token)
						} else {
							chain.proceed(chain.request())
						}
					}
				}
			}
		}

		return chain.proceed(chain.request())
	}
}
