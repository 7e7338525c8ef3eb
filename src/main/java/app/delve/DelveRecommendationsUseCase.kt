/*
 * Fetches the ids of recommended products for one placement from the recommendations API.
 * getRecommendations builds a request holding a user event, and requestRecommendations then
 * chains, in order, a primary OAuth2 token, the user identifiers, the predictPlacement call with a
 * bearer header, tracking of the sent request and mapping of the results to ids. Each step starts
 * only after the one before it succeeds, and the first error ends the chain and reaches the
 * subscriber. Nothing goes over the network until the returned Single is subscribed, and that work
 * is subscribed on the io scheduler.
 */
package app.delve

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.DelveApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ABTestPlacementConfig
import pl.normerix.app.data.entities.ABTestingConfig
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.ApiDelveProduct
import pl.normerix.app.data.entities.delve.ApiDelveProductDetails
import pl.normerix.app.data.entities.delve.ApiDelveRequestData
import pl.normerix.app.data.entities.delve.ApiDelveResultData
import pl.normerix.app.data.entities.delve.ApiDelveUserEvent
import pl.normerix.app.data.entities.delve.ApiDelveUserInfo
import pl.normerix.app.data.entities.delve.DelveUserIdentifiers
import pl.normerix.app.data.entities.oauth2.OAuth2AccessToken

class DelveRecommendationsUseCase(
    private val delveApi: DelveApi,
    private val getDelveUserIdentifierUseCase: DelveUserIdentifierProvider,
    private val generateOAuth2TokenUseCase: GenerateOAuth2TokenUseCase,
    private val writeDelveUserEventUseCase: DelveEventTracker
) {
    // The pattern ends with a literal 'Z', so the time has to be formatted in UTC
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private fun buildRequestData(
        eventType: String,
        sessionId: String,
        amount: Int,
        filter: String,
        attributionToken: String?,
        basketItems: List<ApiDelveProductDetails>?
    ): ApiDelveRequestData {
        // pageViewId gets the same value as sessionId. productDetails may be null when the caller
        // gave neither an origin product nor basket items.
        val requestData = ApiDelveRequestData(
            userEvent = ApiDelveUserEvent(
                eventType,
                eventTime = dateFormat.format(Date()),
                productDetails = basketItems,
                sessionId = sessionId,
                pageViewId = sessionId,
                attributionToken = attributionToken
            ),
            pageSize = amount,
            filter = filter
        )
        return requestData
    }

    /**
     * Identifiers are requested only after a token arrives, so a failed token fetch skips both the
     * identifier lookup and the API call. Since getPrimaryToken is called here, a still-valid
     * cached token avoids a new token request.
     */
    private fun requestRecommendations(
        abTestingConfig: ABTestingConfig,
        placementId: String,
        requestData: ApiDelveRequestData
    ): Single<List<String>> {
        return generateOAuth2TokenUseCase.getPrimaryToken(abTestingConfig.key, abTestingConfig.keyId, abTestingConfig.iss)
            .flatMap { token ->
                getUserIdentifiers().map { identifiers ->
                    Pair(token, identifiers)
                }
            }
            .flatMap { pair ->
                requestProducts(requestData, placementId, abTestingConfig, pair)
            }
            .map { response -> extractProductIds(response) }
            .subscribeOn(Schedulers.io())
    }

    private fun getUserIdentifiers(): Single<DelveUserIdentifiers> {
        return getDelveUserIdentifierUseCase.getIdentifiers()
    }

    private fun requestProducts(
        requestData: ApiDelveRequestData,
        placementId: String,
        abTestingConfig: ABTestingConfig,
        pair: Pair<OAuth2AccessToken, DelveUserIdentifiers>
    ): Single<ApiDelveResultData> {
        // The tracked request and the sent request are this same enriched copy, with visitor and
        // user info filled in. They are not the requestData that was passed in.
        val data = requestData.withUserIdentifiers(pair.second)
        // Tracking runs only on a successful response and before the ids are extracted. If
        // trackRequest throws, the Single fails instead of emitting the ids.
        return requestRecommendations(
            placementId,
            "Bearer ${pair.first.accessToken}",
            data
        )
            .doOnSuccess { result -> writeUserEvent(data, abTestingConfig, result) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * This overload takes the full header value, already prefixed with Bearer, and passes it
     * straight to the API.
     */
    private fun requestRecommendations(
        placementId: String,
        authorization: String,
        requestData: ApiDelveRequestData
    ): Single<ApiDelveResultData> {
        return delveApi.predictPlacement(placementId, authorization, requestData)
    }

    private fun writeUserEvent(
        requestData: ApiDelveRequestData,
        abTestingConfig: ABTestingConfig,
        result: ApiDelveResultData
    ) {
        writeDelveUserEventUseCase.trackRequest(requestData, abTestingConfig)
    }

    /**
     * The ids keep the order of the response results, and an empty result list gives an empty
     * list.
     */
    private fun extractProductIds(result: ApiDelveResultData): List<String> {
        return result.results.map { it.id }
    }

    /**
     * visitorId is always replaced. userInfo is rebuilt from the identifiers, so a null userId
     * leaves userInfo null even if the request already had one.
     */
    private fun ApiDelveRequestData.withUserIdentifiers(identifiers: DelveUserIdentifiers): ApiDelveRequestData {
        val userId = identifiers.userId
        return copy(
            userEvent = userEvent.copy(
                visitorId = identifiers.visitorId,
                userInfo = if (userId != null) ApiDelveUserInfo(userId) else null
            )
        )
    }

    /**
     * amount becomes pageSize and defaults to 6. An originProductId takes precedence over
     * basketItems: for example, originProductId "p1" sends a single product detail for "p1" with 1
     * as its second argument, and any given basketItems are dropped.
     */
    fun getRecommendations(
        abTestingConfig: ABTestingConfig,
        placementConfig: ABTestPlacementConfig,
        eventType: ApiDelveEventType,
        amount: Int = 6,
        originProductId: String? = null,
        attributionToken: String? = null,
        basketItems: List<ApiDelveProductDetails>? = null
    ): Single<List<String>> {
        // buildRequestData runs as soon as getRecommendations is called, so eventTime records the
        // call time, not the later subscription time.
        return buildRequestData(
            eventType = eventType.value,
            sessionId = "",
            amount = amount,
            filter = placementConfig.filter,
            attributionToken = attributionToken,
            basketItems = if (originProductId != null) listOf(ApiDelveProductDetails(ApiDelveProduct(originProductId), 1)) else basketItems
        )
            .let { requestData ->
                requestRecommendations(
                    abTestingConfig = abTestingConfig,
                    placementId = placementConfig.placement,
                    requestData = requestData,
                )
            }
    }
}
