/*
 * Finds the customer's basket and creates or rebuilds it as needed. The customer id, which may
 * belong to a guest, is read at subscription, and only the first of the customer's baskets is
 * used. A basket with an unpriced item is deleted and replaced by a new one holding just the
 * priced items, and a new basket is created when none exists. Each newly made basket id is saved
 * to guest cart storage when the token is a guest's.
 */
package app.cart

import api2.ApiService
import app.account.GuestCartStorage
import app.auth3.AuthTokenManager
import app.errors.ErrorMapper
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.ApiCustomerBasketsResponse
import pl.normerix.app.data.entities.HebeCartException
import pl.normerix.app.data.entities.Optional

class GetOrCreateBasketUseCase(
    private val hebeApi: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val guestCartManager: GuestCartStorage
) {

    /**
     * Only reads: emits the first basket wrapped in Optional, or an Optional holding null when the
     * list is null or empty, and never creates a basket.
     */
    val orCreateBasket: Single<Optional<ApiBasket?>>
        get() = getStoredBasketId().map { Optional(it.baskets.orEmpty().firstOrNull()) }

    /**
     * fromCallable defers reading the customer id until subscription and turns an exception from
     * it into an error of the Single.
     */
    private fun getStoredBasketId(): Single<ApiCustomerBasketsResponse> = Single.fromCallable {
        authTokenManager.getCustomerIdAllowGuest()
    }.flatMap { customerId ->
        hebeApi.getCustomerBaskets(customerId)
    }

    fun getBasket(logMissingPrices: Boolean = true): Single<ApiBasket> = getStoredBasketId().flatMap { response ->
        val basketFromResponse = response.baskets?.firstOrNull()
        if (basketFromResponse != null) {
            val itemWithoutPrice = basketFromResponse.items?.find { it.price == null }
            // For example, with items A (priced) and B (price null), B is logged unless
            // logMissingPrices is false, and the basket is then rebuilt with A alone.
            if (itemWithoutPrice != null) {
                if (logMissingPrices) {
                    logMissingPrice(itemWithoutPrice.productId, basketFromResponse.basketId)
                }
                deleteAndRestoreBasket(basketFromResponse)
            } else {
                Single.just(basketFromResponse)
            }
        } else {
            hebeApi.createBasket().doOnSuccess {
                removeFromGuestCart(it.basketId)
            }
        }
    }

    // Replaces the basket with a new one that keeps only the items that have a price.
    private fun deleteAndRestoreBasket(
        currentBasket: ApiBasket,
    ): Single<ApiBasket> = hebeApi.deleteBasket(currentBasket.basketId).andThen(
        hebeApi.createBasket()
    ).flatMap { freshBasket ->
        transferPricedItems(currentBasket, freshBasket)
    }.doOnSuccess {
        removeFromGuestCart(it.basketId)
    }

    /**
     * The emitted basket is freshBasket as createBasket returned it, and the add call only has to
     * complete first; with no priced items no add call is made.
     */
    private fun transferPricedItems(currentBasket: ApiBasket, freshBasket: ApiBasket): Single<ApiBasket> {
        val pricedItems = currentBasket.items?.filter { it.price != null }
        return if (!pricedItems.isNullOrEmpty()) {
            hebeApi.addBasketItems(
                freshBasket.basketId, pricedItems.map {
                    ApiBasketAddItem(
                        productId = it.productId,
                        quantity = it.quantity,
                    )
                }).andThen(Single.just(freshBasket))
        } else {
            Single.just(freshBasket)
        }
    }

    private fun removeFromGuestCart(currentBasketId: String) {
        if (authTokenManager.getToken()?.isGuest == true) {
            guestCartManager.saveCart(authTokenManager.getCustomerIdAllowGuest(), currentBasketId)
        }
    }

    private fun logMissingPrice(productId: String?, basketId: String?) {
        ErrorMapper.recordException(
            HebeCartException("No price for product($productId) in Basket($basketId)", Throwable())
        )
    }
}
