/*
 * Loads a basket by id and converts it into a Cart: site preferences are read first, then the
 * basket is fetched on the io scheduler, details for its items' products are loaded, and the API
 * basket is mapped with those details.
 */
package app.cart

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.account.SitePreferencesRepository
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import io.reactivex.rxjava3.core.Single
import similarproducts.ChunkedProductFetcher
import similarproducts.GetProductDetailsUseCase
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.data.entities.toCart

class GetCartByIdUseCase(
    private val hebeApi: ApiService,
    private val jsonParser: JsonConfig,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val cartErrorTracker: CartErrorLogger,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val sentryTracker: SentryTracker,
) {

    /**
     * Preferences are resolved before the request because one flag depends on them; a failure in
     * getPreferences reaches neither error logger, since both are attached only inside
     * fetchBasketWithPreferences.
     */
    fun getCartById(basketId: String, withLoyalty: Boolean = false, skipItemMetadata: Boolean = false): Single<Cart> =
        sitePreferencesStorage.getPreferences().flatMap { sitePreferences ->
            fetchBasketWithPreferences(basketId, withLoyalty, skipItemMetadata, sitePreferences)
        }

    /**
     * The third argument is true only when loyalty management is enabled and withLoyalty is set,
     * so with management off and withLoyalty true it is false while the other loyalty arguments
     * are true. Both doOnError handlers run in order and still let the error reach the subscriber.
     * They also catch failures from buildCart because they come after flatMap.
     */
    private fun fetchBasketWithPreferences(
        basketId: String,
        withLoyalty: Boolean,
        skipItemMetadata: Boolean,
        sitePreferences: SitePreferences
    ): Single<Cart> =
        hebeApi.getBasket(
            basketId,
            withLoyalty,
            sitePreferences.isLoyaltyManagementEnabled && withLoyalty,
            withLoyalty,
            withLoyalty,
            skipItemMetadata,
            withLoyalty
        )
            .subscribeOn(Schedulers.io())
            .flatMap { apiCart -> buildCart(sitePreferences, apiCart) }
            .doOnError {
                cartErrorTracker.recordError(ApiCartErrorSource.GET_CART_BY_ID, it)
            }
            .doOnError {
                sentryTracker.logStandardEvent(SentryTracker.SentryErrorEvent.FETCH_BASKET, it)
            }

    private fun buildCart(
        sitePreferences: SitePreferences,
        apiCart: ApiBasket
    ): Single<Cart> {
        // Null items become an empty id list rather than an error.
        val productIds = apiCart.items?.map { it.productId } ?: emptyList()
        return ChunkedProductFetcher.fetchProductsInChunks(productIds, getProductDetailsUseCase::getProductsDetails)
            .map { listOfDetails -> apiCart.toCart(jsonParser, sitePreferences, listOfDetails) }
    }
}
