/*
 * Retries requests that get a 401 after a token refresh, skipping requests that match
 * customers/auth. Only the caller that flips refreshing to true calls LoginUseCase.login. The
 * others block on the shared refreshResult subject and retry with the token it emits. A refresh
 * error that isUnauthorized feeds refreshTrigger, which navigates to the main screen through
 * DeepLinkNavigator.
 */
package app.network.interceptors

import app.account.AccountPrefs
import app.auth.LoginUseCase
import app.ui.extensions.isUnauthorized
import app.ui.extensions.noPathMatches
import app.ui.extensions.withAuthorization
import deeplink.DeepLinkNavigator
import okhttp3.Interceptor
import okhttp3.Response
import io.reactivex.rxjava3.subjects.MaybeSubject
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AuthRefreshInterceptor(private val accountManager: AccountPrefs) : Interceptor, KoinComponent {
    /**
     * Both dependencies are looked up in Koin on first use, not when the interceptor is built.
     */
    private val customerServiceLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<DeepLinkNavigator>(DeepLinkNavigator::class, null, null)
    }
    private val tokenServiceLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<LoginUseCase>(LoginUseCase::class, null, null)
    }

    private val refreshTrigger = BehaviorSubject.create<Unit>()
    /**
     * The flag ensures only one login runs at a time. refreshResult is volatile because the
     * refresh callback swaps it while request threads read it.
     */
    private var refreshing = AtomicBoolean(false)
    @Volatile
    private var refreshResult = MaybeSubject.create<String>()

    init {
        // throttleFirst lets one navigation through per second, so a burst of unauthorized
        // failures navigates only once. onErrorComplete keeps a navigation error from ending the
        // stream.
        refreshTrigger.throttleFirst(1, TimeUnit.SECONDS)
            .flatMapCompletable { customerService.navigateToMain().onErrorComplete() }
            .subscribe({}) { }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (chain.request().noPathMatches(listOf("customers/auth")) && response.code == 401) {
            // The subject is captured before the refresh starts, because doFinally replaces
            // refreshResult. Capturing first keeps this call waiting on the subject that this
            // refresh completes.
            val result = refreshResult
            if (refreshing.compareAndSet(false, true)) {
                refreshToken()
            }
            // If the refresh has already finished, the request is retried with the token in
            // accountManager. The !! throws if no token is stored.
            if (refreshing.get().not()) {
                response.close()
                response = chain.withAuthorization(accountManager.authToken!!)
            }
            // Waits for the pending refresh and retries the request with the new token
            if (refreshing.get()) {
                // Blocks the calling thread until the captured subject finishes. If the refresh
                // errors, blockingGet rethrows that error.
                result
                    .doOnSuccess { token ->
                        response.close()
                        response = chain.withAuthorization(token!!)
                    }
                    .blockingGet()
            }
        }

        return response
    }

    private fun refreshToken() {
        tokenService.login()
            .doOnError { error ->
                refreshResult.onError(error)
                if (error!!.isUnauthorized()) {
                    refreshTrigger.onNext(Unit)
                }
            }
            .doOnSuccess { token ->
                refreshResult.onSuccess(token as String)
                refreshResult.onComplete()
            }
            .doFinally {
                // A fresh subject is installed before the flag is cleared, so the next refresh has
                // a new subject for callers to capture.
                refreshResult = MaybeSubject.create()
                refreshing.set(false)
            }
            .subscribe({ }, { })
    }

    private val customerService: DeepLinkNavigator get() = customerServiceLazy.value
    private val tokenService: LoginUseCase get() = tokenServiceLazy.value
}
