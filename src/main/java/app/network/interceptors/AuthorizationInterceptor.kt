/*
 * Attaches an X-ClientID header and a bearer token to every request outside the api/auth path,
 * first fetching a new sign-up token when the stored one is invalid. authorizeSynchronized picks
 * the locked refresh path or the direct path. authorizeWithSignUp refreshes, blocking the calling
 * thread until authenticate completes. withSignUpAuth then reads whatever token SignUpTokenStorage
 * holds into the Authorization header.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.auth3.SignUpTokenStorage
import app.signup.SignUpAuthRepository
import app.ui.extensions.noPathMatches
import org.koin.core.component.KoinComponent
import pl.normerix.app.data.entities.signUp.ApiSignUpAuthRequest

class AuthorizationInterceptor(
	private val signUpTokenManager: SignUpTokenStorage,
) : Interceptor, KoinComponent {
	private val signUpService by lazy { getKoin().get<SignUpAuthRepository>() }

	private fun withSignUpAuth(
		builder: Request.Builder
	): Request {
		return builder
			.header("Authorization", "Bearer ${signUpTokenManager.getToken()}")
			.build()
	}

	private fun authorizeWithSignUp(
		builder: Request.Builder
	): Request {
		// Checked again under the lock, so a thread that waited while another thread refreshed
		// skips a second authenticate call.
		if (signUpTokenManager.isSignUpTokenInvalid()) {
			signUpService.authenticate(
				request = ApiSignUpAuthRequest(
					clientID = "YOUR_SIGN_UP_CLIENT_ID",
					clientKey = "YOUR_SIGN_UP_CLIENT_SECRET"
				)
			).blockingAwait()
		}
		return withSignUpAuth(builder)
	}

	private fun authorizeSynchronized(
		builder: Request.Builder
	): Request {
		return if (signUpTokenManager.isSignUpTokenInvalid()) {
			synchronized(this) {
				authorizeWithSignUp(builder)
			}
		} else withSignUpAuth(builder)
	}


	override fun intercept(chain: Interceptor.Chain): Response {
		if (chain.request().noPathMatches(listOf("api/auth"))) {
			return chain.proceed(
				authorizeSynchronized(
					chain.request()
						.newBuilder()
						.header("X-ClientID", "YOUR_SIGN_UP_CLIENT_ID")
				)
			)
		}

		return chain.proceed(chain.request())
	}
}
