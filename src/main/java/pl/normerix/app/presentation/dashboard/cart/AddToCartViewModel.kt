/*
 * Adds products to the cart through a basket use case and reports each attempt as a stream of
 * results that a screen observes per lifecycle. One path starts from a product id and first loads
 * the product details; the other starts from details already at hand. Both emit Idle on subscribe.
 * On success they log analytics, log an LBX action and reset the review prompt before emitting
 * Added, while failures pass through one shared error handler. Every subscription is kept in one
 * container that is disposed when the ViewModel is cleared.
 */
package pl.normerix.app.presentation.dashboard.cart

import analytics.tracking.CartAnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.cart.BasketItemsAdder
import app.errors.ApiError
import app.errors.ErrorMapper
import app.review.ReviewController
import app.ui.extensions.resolveCartProductId
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.lbx.LBXActionType
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.CartAddingSource
import pl.normerix.app.data.entities.tracking.toProductTracking
import similarproducts.GetProductDetailsUseCase
import events.OneShotEventRelay

class AddToCartViewModel(
    private val addToCartUseCase: BasketItemsAdder,
    private val mapErrorUseCase: ErrorMapper,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val cartTracker: CartAnalyticsTracker,
    private val askForReviewEvent: ReviewController,
    private val lbxTracker: LBXTracker,
) : ViewModel() {
    /**
     * Single sink for every result that both add paths and the error handler send; screens read it
     * only through observe.
     */
    private val events: OneShotEventRelay<AddToCartResult> = OneShotEventRelay()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any add still in flight, so its trackers and result sends no longer
        // run after clearing.
        disposables.dispose()
    }

    fun observe(lifecycleOwner: LifecycleOwner): Flowable<AddToCartResult> {
        return events.observe(lifecycleOwner)
    }

    fun addToCart(productId: String, position: Int, quantity: Int, contentGroup: List<String>) {
        disposables += getProductDetailsUseCase.getProductDetails(productId)
            .doOnSubscribe { events.send(AddToCartResult.Idle) }
            .flatMap { Single.just(it to it.resolveCartProductId()) }
            .flatMap {
                // If the cart id is null, the !! throws inside the chain, which fails it and sends
                // the error to handleError instead of crashing. andThen re-emits the pair only
                // once the add completes.
                addToCartUseCase.addProduct(it.second!!, contentGroup, quantity).andThen(Single.just(it))
            }
            .doOnSuccess { pair ->
                cartTracker.trackAddToCart(pair.first.toProductTracking(quantity,position), CartAddingSource.ORDINARY, contentGroup)
                // These side effects run only after a successful add, and before Added is sent,
                // because doOnSuccess fires ahead of the subscriber.
                lbxTracker.logActionEvent(LBXActionType.ADD_TO_CART, pair.first.id)
                askForReviewEvent.reset()
            }
            .subscribeBy(onError = { handleError(it, quantity) }) {
                events.send(AddToCartResult.Added(it.first, quantity))
            }
    }

    fun addProductToCart(productDetails: ProductDetails, position: Int, quantity: Int = 1, contentGroup: List<String>, tab: String?, tabIndex: String?) {
        val cartProductId = productDetails.resolveCartProductId()
        // When the details resolve to no cart id, nothing is subscribed and no result, not even
        // Idle, is sent.
        cartProductId
            ?.apply {
            disposables += addToCartUseCase.addProduct(this, contentGroup, quantity)
                .doOnSubscribe { events.send(AddToCartResult.Idle) }
                .doOnComplete {
                    // Unlike the id-based path, this one also passes tab and tabIndex to the
                    // tracker.
                    cartTracker.trackAddToCart(productDetails.toProductTracking(quantity,position), CartAddingSource.ORDINARY, contentGroup, tab = tab, tabIndex = tabIndex)
                    lbxTracker.logActionEvent(LBXActionType.ADD_TO_CART, productDetails.id)
                    askForReviewEvent.reset()
                }
                .subscribeBy(onError = { handleError(it, quantity) }) {
                    events.send(AddToCartResult.Added(productDetails, quantity))
                }
        }
    }

    /**
     * Both add paths route failures here; only an unavailable item gets its own result, carrying
     * the error's quantity, or the quantity asked for when the server names none.
     */
    private fun handleError(error: Throwable, quantity: Int) {
        when (val apiError = mapErrorUseCase.map(error)) {
            is ApiError.ProductItemNotAvailableError -> {
                events.send(AddToCartResult.ProductNotAvailableError(apiError.quantity ?: quantity))
            }

            else -> {
                events.send(AddToCartResult.Error(apiError.kind))
            }
        }
    }

    sealed class AddToCartResult {
        object Idle : AddToCartResult()
        data class Added(val productDetails: ProductDetails, val quantity: Int) : AddToCartResult()
        data class Error(val kind: ApiErrorKind) : AddToCartResult()
        data class ProductNotAvailableError(val quantity: Int?) : AddToCartResult()
    }
}
