package app.cart

import Lb.a_2
import api2.ApiService
import app.cart2.RefreshSignal
import kb.b_2
import kb.q_2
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

    /**
     * Adds one product to the basket returned by getBasket, then triggers a cart refresh.
     */
    fun addProduct(productId: String, contentGroup: List<String>, quantity: Int): b_2 =
        getOrCreateBasketUseCase.getBasket()
            .H(a_2.b())
            .o { basket ->
                hebeApi.addBasketItems(
                    basket.basketId,
                    listOf(ApiBasketAddItem(productId = productId, quantity = quantity))
                )
            }
            .m {
                refreshCartEvent.trigger()
            }
            .n {
                // Failures are logged with the content group and the single product id.
                sentryTracker.logAddToBasketError(contentGroup, it, listOf(productId))
            }

    fun reorderItems(reorderItems: List<ReorderItem>, contentGroup: List<String>): q_2<List<ReorderItem>> =
        getOrCreateBasketUseCase.getBasket()
            .H(a_2.b())
            .n { basket ->
                val availableItems = adjustToBasket(reorderItems, basket.items)

                // When nothing from the reorder list fits the basket, no add call is made and the
                // empty list is the result.
                if (availableItems.isEmpty()) {
                    q_2.u(availableItems)
                } else {
                    // The result is the adjusted list, not the requested one.
                    hebeApi.addBasketItems(
                        basketId = basket.basketId,
                        items = availableItems.map { ApiBasketAddItem(productId = it.product.id, it.quantity) }
                    )
                        .C(a_2.b())
                        .F { availableItems }
                }
            }
            .j { refreshCartEvent.trigger() }
            .h {
                // Logs every requested product id, including ones adjustToBasket dropped.
                sentryTracker.logAddToBasketError(contentGroup, it, reorderItems.map { it.product.id })
            }
}
