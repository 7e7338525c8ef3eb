/*
 * Runs the app's authentication flows against AuthApi as RxJava streams: token refresh,
 * credential, silent and guest sign-in, sign-up, password reset and logout. Each flow calls the
 * API and passes the raw Response through doOnSuccessResponse, so only a successful response
 * writes the Authorization header, credentials and customer groups into accountManager. After that
 * it fetches the customer, sends events, clears caches and updates widgets as side effects in a
 * fixed order. Most network calls are wrapped in retryOnError. Failed sign-in and sign-up paths
 * clear accountManager and the sign-up token store, and logout clears the listed local stores once
 * its requests terminate.
 */
package auth

import app.account.AccountPrefs as AccountManager
import account.VouchersTokenStorage
import analytics.AuthFlowType as AuthMethod
import analytics.FirebaseTracker
import analytics.AnalyticsBundleFactory
import app.appsflyer.AppsFlyerEventTracker
import app.cart.GuestBasketMerger
import app.session.AppSessionConfigProvider
import app.network.interceptors.NetworkError
import customer.GetCustomerUseCase
import app.delve.DelveUserIdentifierProvider
import errors.UnexpectedResponseException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import login.SendLoginEventsUseCase
import app.loyalty2.LoyaltyProgramCache
import app.serializers.AuthResponseTemp as AuthResponse
import app.monitoring.SentryManager
import network.AuthApi
import pl.normerix.app.data.entities.ApiAuthRequestTypeRemote
import pl.normerix.app.data.entities.ApiResetPasswordRequest
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.Session
import pl.normerix.app.data.entities.SignUpRequest
import pl.normerix.app.data.entities.toApiSignUpRequest
import pl.normerix.app.data.entities.toBody
import retrofit2.HttpException
import retrofit2.Response
import app.session.SessionLoader
import signin.SignInTracker
import app.auth3.AuthTokenManager
import app.auth3.SignUpTokenStorage
import app.widget.CardWidgetUpdater

/**
 * Keeps no mutable state of its own. Persistent state lives in accountManager and the other
 * injected stores, which the public methods write as side effects, so the last flow to succeed
 * leaves its token and credentials there.
 */
class AuthRepository(
    private val api: AuthApi,
    private val accountManager: AccountManager,
    private val authTokenManager: AuthTokenManager,
    private val signUpTokenManager: SignUpTokenStorage,
    private val getCustomerUseCase: GetCustomerUseCase,
    private val setCartReferenceUseCase: GuestBasketMerger,
    private val sendLoginEventsUseCase: SendLoginEventsUseCase,
    private val getDelveUserIdentifierUseCase: DelveUserIdentifierProvider,
    private val cardWidgetUpdater: CardWidgetUpdater,
    private val sessionRepository: SessionLoader,
    private val signInTracker: SignInTracker,
    private val config: AppSessionConfigProvider,
    private val vouchersTokenStorage: VouchersTokenStorage,
    private val firebaseTracker: FirebaseTracker,
    private val trackingParamsCollector: AnalyticsBundleFactory,
    private val loyaltyProgramCache: LoyaltyProgramCache,
    private val sentryManager: SentryManager,
    private val appsFlyerTracker: AppsFlyerEventTracker,
) {
    //region Private
    private fun getAuthorizationHeader(response: Response<*>): String? =
        response.headers()["Authorization"]

    /**
     * Returns null when the body or its customerGroups is missing, so callers either fall back
     * (performSignUp does) or store null. Duplicate group names collapse into one entry.
     */
    private fun getResponseContentGroups(response: Response<AuthResponse>): Set<String>? =
        response.body()?.customerGroups?.toSet()

    /**
     * Turns an HTTP Response into success or failure. For example, a 200 runs success, a 401 fails
     * the Single with HttpException, and a 302 or 503 fails it with UnexpectedResponseException.
     * Because the throw happens inside doOnSuccess, the stream errors and all later side effects
     * are skipped.
     */
    @Suppress("UseCheckOrError")
    private fun Single<Response<AuthResponse>>.doOnSuccessResponse(
        success: (Response<AuthResponse>) -> Unit
    ): Single<Response<AuthResponse>> =
        doOnSuccess { response ->
            val successful = response.isSuccessful
            if (successful) {
                // Several doOnSuccessResponse calls can be chained, and each re-checks the same
                // response, so they all run in order only for a 2xx.
                success(response)
            } else {
                if (response.code() !in 400 until 500) {
                    throw UnexpectedResponseException()
                }
                // Client errors fail the stream with HttpException; other unsuccessful responses fail it above.
                if (response.code() in 400 until 500) {
                    throw HttpException(response)
                }
            }
        }

    // Retries up to three times, 500 ms apart, then emits the last error.
    private fun <T : Any> Single<T>.retryOnError(): Single<T> =
        retryWhen { errors ->
            errors
                .zipWith(Flowable.range(1, 4))
                .flatMap {
                    // Trace: errors are paired with 1..4. Pairs 1 to 3 map to a 500 ms timer whose
                    // tick resubscribes upstream, and pair 4 re-emits its error. A call that fails
                    // every time is therefore attempted four times over about 1.5 s, and a success
                    // before that ends the retries.
                    if (it.second > 3) Flowable.error<Long>(it.first) else Flowable.timer(
                        500,
                        TimeUnit.MILLISECONDS
                    )
                }
        }

    /**
     * Re-read from config on every access, so trackSignIn receives the configuration current when
     * login or sign-up succeeds, not when the stream was built.
     */
    private val sessionConfig: AppSessionConfig
        get() = config.getConfig()
    //endregion

    fun refreshToken(): Single<String> =
        api.authorize(
            accountManager.authToken,
            ApiAuthRequestTypeRemote.REFRESH.toBody()
        )
            .retryOnError()
            .doOnSuccessResponse { accountManager.authToken = getAuthorizationHeader(it) }
            .map { getAuthorizationHeader(it)!! }

    /**
     * Emits the Authorization header of the credentials response, which performLogin has already
     * saved to accountManager. The doOnError calls sit after retryOnError, so they see only the
     * error that ends the retries. signUpTokenManager is cleared for every error.
     */
    fun signIn(email: String, password: String, contentGroup: List<String>): Single<String> =
        performLogin(
            email = email,
            password = password,
            trackSignIn = true,
            contentGroup = contentGroup
        )
            .doOnSuccess { cardWidgetUpdater.updateWidgets() }
            .retryOnError()
            .doOnError {
                // Connectivity problems keep the stored account.
                if (it !is UnknownHostException && it !is SocketTimeoutException &&
                    it !is ConnectException && it !is NetworkError
                ) {
                    accountManager.clear()
                }
            }
            .doOnError { signUpTokenManager.clear() }
            .map { getAuthorizationHeader(it.second)!! }

    /**
     * Delegates straight to the API with no retry and no local state changes.
     */
    fun resetPassword(email: String): Completable =
        api.resetPassword(ApiResetPasswordRequest(email))

    /**
     * accountManager.customer is read when the Completable is built, before any clearing.
     * Errors from api.logout are swallowed, and doOnTerminate runs on both completion and error,
     * so local state is cleared even if sending logout events fails. It does not run if the
     * subscription is disposed first.
     */
    fun logout(): Completable =
        Completable
            .mergeArray(
                api.logout().onErrorComplete(),
                sendLoginEventsUseCase.sendLogoutEvents(accountManager.customer)
            )
            .doOnTerminate { accountManager.clear() }
            .doOnTerminate { signUpTokenManager.clear() }
            .doOnTerminate { cardWidgetUpdater.updateWidgets() }
            .doOnTerminate { getDelveUserIdentifierUseCase.clearCache() }
            .doOnTerminate { vouchersTokenStorage.clear() }
            .doOnTerminate { signInTracker.clear() }
            .doOnTerminate { loyaltyProgramCache.clear() }
            .doOnTerminate { sentryManager.resetScope() }
            .doOnTerminate { appsFlyerTracker.clearCustomerId() }

    /**
     * Same login as signIn, but with trackSignIn false and no emitted token. Unlike signIn, it
     * clears the stored account on any login error, connectivity ones included. The doOnError
     * calls come before andThen, so a failing loadSession fails the Completable without clearing
     * anything.
     */
    fun signInSilently(
        email: String,
        password: String,
        contentGroup: List<String>,
    ): Completable =
        performLogin(email, password, false, contentGroup)
            .retryOnError()
            .doOnSuccess { cardWidgetUpdater.updateWidgets() }
            .doOnError { accountManager.clear() }
            .doOnError { signUpTokenManager.clear() }
            .ignoreElement()
            .andThen(sessionRepository.loadSession().ignoreElement())

    /**
     * Sends no Authorization header, and stores the guest token and customer groups from a 2xx
     * response before tracking the guest sign-in.
     */
    fun signInAsGuest(): Single<String> =
        api.authorize(null, ApiAuthRequestTypeRemote.GUEST.toBody())
            .retryOnError()
            .doOnSuccessResponse { accountManager.authToken = getAuthorizationHeader(it) }
            .doOnSuccessResponse { accountManager.customerSegments = getResponseContentGroups(it) }
            .doOnSuccess { signInTracker.trackGuestSignIn() }
            .flatMap {
                // The header is emitted only after loadSession succeeds. If loadSession fails, the
                // Single fails, but the token and groups written above stay in accountManager.
                sessionRepository.loadSession()
                    .ignoreElement()
                    .andThen(Single.just(getAuthorizationHeader(it)!!))
            }

    /**
     * Loads the session first because performSignUp takes the anonymous cookie from it; an empty
     * Optional sends a null cookie. No retryOnError is applied anywhere on this path.
     */
    fun signUp(request: SignUpRequest, contentGroup: List<String>): Completable =
        sessionRepository.loadSession()
            .flatMapCompletable { performSignUp(request, contentGroup, it) }

    //region Private methods
    private fun performLogin(
        email: String,
        password: String,
        trackSignIn: Boolean,
        contentGroup: List<String>,
    ): Single<Pair<Customer, Response<AuthResponse>>> =
        api.authorize(
            authTokenManager.basicAuthHeader(email, password),
            ApiAuthRequestTypeRemote.CREDENTIALS.toBody()
        )
            .retryOnError()
            .doOnSuccessResponse { accountManager.authToken = getAuthorizationHeader(it) }
            .doOnSuccessResponse { accountManager.email = email }
            .doOnSuccessResponse { accountManager.password = password }
            .doOnSuccessResponse { accountManager.customerSegments = getResponseContentGroups(it) }
            .flatMap { getCustomerUseCase.getCustomer().zipWith(Single.just(it)) }
            .flatMap { sendLoginEventsUseCase.sendLoginEvents(it.first).andThen(Single.just(it)) }
            .doOnSuccess { getDelveUserIdentifierUseCase.clearCache() }
            .doOnSuccess { vouchersTokenStorage.clear() }
            .doOnSuccess { firebaseTracker.sendUserProperties(trackingParamsCollector.buildBundle()) }
            .doOnSuccess {
                // trackSignIn is true from signIn and false from signInSilently. it.first is the
                // customer fetched after the token was stored, so the customer request can see the
                // new token.
                signInTracker.trackSignIn(
                    it.first,
                    trackSignIn,
                    AuthMethod.LOGIN,
                    sessionConfig,
                    contentGroup
                )
            }
            .doOnSuccess { cardWidgetUpdater.updateWidgetsAsync() }
            .doOnSuccess { getCustomerUseCase.refreshCustomer() }
            .doOnSuccess {
                // When dmaStatus is null, the consent mode is left unchanged.
                accountManager.dmaStatus?.let { status ->
                    firebaseTracker.setConsentMode(status.agreed)
                }
            }
            .doOnSuccess { cardWidgetUpdater.updateWidgets() }
            .doOnSuccess { sentryManager.refreshCustomerScope() }
            .doOnSuccess { appsFlyerTracker.updateCustomerId() }
            .flatMap {
                // Basket merge errors are dropped, so a merge failure neither fails the login nor
                // triggers the callers' clearing. The Customer and Response pair passes through
                // unchanged.
                setCartReferenceUseCase.mergeGuestBasket()
                    .onErrorComplete()
                    .andThen(Single.just(it))
            }

    /**
     * Unlike performLogin, every later step here is chained into the Completable. A failure in
     * sending login events, merging the basket, updating widgets or refreshing the customer
     * therefore fails sign-up. The final doOnError calls then clear the stored account and sign-up
     * token, even after api.signUp returned a 2xx.
     */
    private fun performSignUp(
        signUpRequest: SignUpRequest,
        contentGroup: List<String>,
        session: Optional<Session?>,
    ): Completable =
        api.signUp(session.value?.dwanonymousCookie?.headerCookie, signUpRequest.toApiSignUpRequest())
            .doOnSuccessResponse { accountManager.authToken = getAuthorizationHeader(it) }
            .doOnSuccessResponse { accountManager.email = signUpRequest.email }
            .doOnSuccessResponse { accountManager.password = signUpRequest.password }
            .doOnSuccessResponse {
                // Falls back to these three groups only when getResponseContentGroups returns
                // null. A present but empty list stays an empty set.
                accountManager.customerSegments =
                    getResponseContentGroups(it) ?: setOf(
                        "Everyone",
                        "Mobile Application Users",
                        "Registered",
                    )
            }
            .flatMap { getCustomerUseCase.getCustomer() }
            .doOnSuccess { firebaseTracker.sendUserProperties(trackingParamsCollector.buildBundle()) }
            .doOnSuccess {
                // Registration is tracked with the flag false and the REGISTRATION method,
                // whichever public method started it.
                signInTracker.trackSignIn(
                    it,
                    false,
                    AuthMethod.REGISTRATION,
                    sessionConfig,
                    contentGroup
                )
            }
            .doOnSuccess { getDelveUserIdentifierUseCase.clearCache() }
            .doOnSuccess { vouchersTokenStorage.clear() }
            .doOnSuccess {
                accountManager.dmaStatus?.let { status ->
                    firebaseTracker.setConsentMode(status.agreed)
                }
            }
            .doOnSuccess { cardWidgetUpdater.updateWidgets() }
            .flatMapCompletable { customer -> sendLoginEventsUseCase.sendLoginEvents(customer) }
            .andThen(setCartReferenceUseCase.mergeGuestBasket())
            .andThen(cardWidgetUpdater.updateWidgetsAsync())
            .andThen(getCustomerUseCase.refreshCustomer())
            .doOnError { accountManager.clear() }
            .doOnError { signUpTokenManager.clear() }
    //endregion
}
