/*
 * Adds products to the shopper's basket and reports the outcome. Both methods get the basket from
 * getOrCreateBasketUseCase on the io scheduler, then call the add-items endpoint with that
 * basket's id. addProduct sends a single item. reorderItems sends only the items that
 * adjustToBasket returns, all in one request. On success the refresh signal fires; on error the
 * content group and product ids go to the Sentry tracker.
 */
package app.cart

import api2.ApiService
import app.cart2.RefreshSignal
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiBasketAddItem
import pl.normerix.app.data.entities.ReorderItem
import pl.normerix.app.data.entities.adjustToBasket
import pl.normerix.app.data.entities.sentry.SentryTracker

class BasketItemsAdder(
    private val hebeApi: ApiService,
    private val getOrCreateBasketUseCase: GetOrCreateBasketUseCase,
    private val refreshCartEvent: RefreshSignal,
    private val sentryTracker: SentryTracker
) {

    fun addProduct(productId: String, contentGroup: List<String>, quantity: Int): Completable =
        getOrCreateBasketUseCase.getBasket()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { basket ->
                hebeApi.addBasketItems(
                    basket.basketId,
                    listOf(ApiBasketAddItem(productId = productId, quantity = quantity))
                )
            }
            .doOnComplete {
                refreshCartEvent.trigger()
            }
            .doOnError {
                sentryTracker.logAddToBasketError(contentGroup, it, listOf(productId))
            }

    fun reorderItems(reorderItems: List<ReorderItem>, contentGroup: List<String>): Single<List<ReorderItem>> =
        getOrCreateBasketUseCase.getBasket()
            .subscribeOn(Schedulers.io())
            .flatMap { basket ->
                val availableItems = adjustToBasket(reorderItems, basket.items)

                // When nothing is left to add, the API call is skipped but the empty list still
                // succeeds, so doOnSuccess below still fires a cart refresh.
                if (availableItems.isEmpty()) {
                    Single.just(availableItems)
                } else {
                    hebeApi.addBasketItems(
                        basketId = basket.basketId,
                        items = availableItems.map { ApiBasketAddItem(productId = it.product.id, it.quantity) }
                    )
                        .subscribeOn(Schedulers.io())
                        .toSingle { availableItems }
                }
            }
            .doOnSuccess { refreshCartEvent.trigger() }
            .doOnError {
                // Logs the ids of every requested item, not only those adjustToBasket kept.
                sentryTracker.logAddToBasketError(contentGroup, it, reorderItems.map { it.product.id })
            }
}
