/*
 * Sends analytics events to a remote write endpoint and never passes an error back to the caller.
 * trackEvent reads the stored market and loads the A/B testing config for it. It then builds the
 * event data, fills in visitor and user identifiers from DelveUserIdentifierProvider and hands the
 * result to sendEvent. sendEvent fetches a secondary OAuth2 token from the config's write key
 * fields and posts the event with that token as a Bearer header. trackRequest goes straight to
 * sendEvent with a config from the caller, so it skips the market lookup and the identifier step.
 */
package app.delve

import abtesting.GetABTestingConfigUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import app.account.AppStorage
import android.annotation.SuppressLint
import api2.DelveApi
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ABTestingConfig
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.ApiDelveProductDetails
import pl.normerix.app.data.entities.delve.ApiDelveRequestData
import pl.normerix.app.data.entities.delve.ApiDelveUserInfo
import pl.normerix.app.data.entities.delve.ApiDelveWriteEventData
import pl.normerix.app.data.entities.delve.DelvePageCategories
import pl.normerix.app.data.entities.delve.DelvePathCategoriesProvider
import pl.normerix.app.data.entities.delve.DelvePurchaseTransaction
import pl.normerix.app.data.entities.delve.DelveUserIdentifiers
import pl.normerix.app.data.entities.oauth2.OAuth2AccessToken
import pl.normerix.app.data.market.Market

class DelveEventTracker(
    private val appStorage: AppStorage,
    private val delveApi: DelveApi,
    private val generateOAuth2TokenUseCase: GenerateOAuth2TokenUseCase,
    private val getDelveUserIdentifierUseCase: DelveUserIdentifierProvider,
    private val getABTestingConfigUseCase: GetABTestingConfigUseCase,
    private val delvePathCategoriesProvider: DelvePathCategoriesProvider
) {
    @SuppressLint("CheckResult")
    fun trackEvent(
        eventType: ApiDelveEventType,
        cartId: String? = null,
        productDetails: List<ApiDelveProductDetails>? = null,
        pageCategories: DelvePageCategories? = null,
        totalRevenue: Double? = null,
        currencyCode: String? = null,
        transactionId: String? = null
    ) {
        // Market.valueOf throws if the stored string names no Market constant. That error, like
        // any from the config lookup or later steps, becomes completion through onErrorComplete,
        // so the event is dropped without notice. This outer chain has no subscribeOn, so the
        // market read runs on the calling thread.
        Single.fromCallable { appStorage.market }
            .flatMap { marketStr -> getABTestingConfigUseCase(Market.valueOf(marketStr)) }
            .flatMapCompletable { config ->
                buildEventCompletable(
                    config, eventType, cartId, productDetails,
                    pageCategories, totalRevenue, currencyCode, transactionId
                )
            }
            .onErrorComplete()
            .subscribe(TrackEventObserver())
    }

    /**
     * The request's own visitor id and user info are sent as they are, and no identifiers are
     * resolved here.
     */
    @SuppressLint("CheckResult")
    fun trackRequest(requestData: ApiDelveRequestData, config: ABTestingConfig) =
        sendEvent(requestData.toWriteEventData(), config)

    private fun buildEventCompletable(
        config: ABTestingConfig,
        eventType: ApiDelveEventType,
        cartId: String?,
        productDetails: List<ApiDelveProductDetails>?,
        pageCategories: DelvePageCategories?,
        totalRevenue: Double?,
        currencyCode: String?,
        transactionId: String?
    ): Completable {
        // visitorId and userInfo are placeholders at this point, and attachUserIdentifiers
        // replaces both once the identifiers resolve.
        val event = ApiDelveWriteEventData(
            eventType = eventType.value,
            visitorId = "",
            userInfo = null,
            productDetails = productDetails,
            cartId = cartId,
            pageCategories = delvePathCategoriesProvider.buildPathCategories(pageCategories),
            purchaseTransaction = if (totalRevenue != null && currencyCode != null) {
                // A purchase transaction is built only when both revenue and currency are given.
                // For example, totalRevenue 12.5 with currencyCode null gives a null transaction.
                DelvePurchaseTransaction(totalRevenue, currencyCode)
            } else null,
        )
        // sendEvent starts its own subscription inside doOnSuccess. So this Completable completes
        // as soon as the identifiers are attached, not when the write finishes, and write errors
        // never reach it.
        return getDelveUserIdentifierUseCase.getIdentifiers()
            .map { identifiers -> event.attachUserIdentifiers(identifiers) }
            .doOnSuccess { eventData -> sendEvent(eventData, config) }
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .onErrorComplete()
    }

    @SuppressLint("CheckResult")
    private fun sendEvent(eventData: ApiDelveWriteEventData, config: ABTestingConfig) {
        // Tracking failures are ignored
        try {
            // The token is requested with the config's writeKey, writeKeyId and writeIss. The
            // catch below only sees exceptions thrown while this chain is assembled or subscribed,
            // because errors that are emitted end in onErrorComplete.
            generateOAuth2TokenUseCase
                .getSecondaryToken(config.writeKey, config.writeKeyId, config.writeIss)
                .flatMapCompletable { token -> sendWriteEvent(eventData, token) }
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe(SendEventObserver())
        } catch (e: Exception) {
            Unit
        }
    }

    /**
     * The authorization value is the token's accessToken prefixed with "Bearer ".
     */
    private fun sendWriteEvent(eventData: ApiDelveWriteEventData, token: OAuth2AccessToken): CompletableSource =
        delveApi.writeUserEvent(authorization = "Bearer ${token.accessToken}", data = eventData)

    /**
     * Only the event type, visitor id, user info, product details and cart id are carried over, so
     * page categories and purchase transaction are not set here.
     */
    private fun ApiDelveRequestData.toWriteEventData(): ApiDelveWriteEventData =
        ApiDelveWriteEventData(
            eventType = userEvent.eventType,
            visitorId = userEvent.visitorId,
            userInfo = userEvent.userInfo,
            productDetails = userEvent.productDetails,
            cartId = userEvent.cartId
        )

    /**
     * copy keeps every other field, and userInfo becomes null when identifiers carry no userId, as
     * for guests.
     */
    private fun ApiDelveWriteEventData.attachUserIdentifiers(identifiers: DelveUserIdentifiers): ApiDelveWriteEventData =
        copy(
            visitorId = identifiers.visitorId,
            userInfo = identifiers.userId?.let { ApiDelveUserInfo(userId = it) }
        )

    /**
     * Both terminal callbacks call cancelIfActive on this observer.
     */
    class TrackEventObserver : DisposableCompletableObserver() {
        override fun onError(e: Throwable) = this.cancelIfActive()
        override fun onComplete() = this.cancelIfActive()
    }

    class SendEventObserver : DisposableCompletableObserver() {
        override fun onError(e: Throwable) = this.cancelIfActive()
        override fun onComplete() = this.cancelIfActive()
    }
}
