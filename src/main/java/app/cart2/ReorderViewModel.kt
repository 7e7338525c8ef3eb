/*
 * Runs a reorder by sending the items to the basket adder and publishing each outcome as a
 * ReorderState through one event relay. A view watches those states through observeResults with a
 * lifecycle owner. When the request is subscribed, Idle is emitted first. On success, every added
 * item is tracked and the review prompt is reset, and only then is Reordered or PartialReorder
 * emitted. Any failure goes through the error mapper into one of two error states. All
 * subscriptions sit in one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package app.cart2

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import analytics.tracking.CartAnalyticsTracker
import app.cart.BasketItemsAdder
import app.errors.ApiError
import app.errors.ErrorMapper
import app.review.ReviewController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ReorderItem
import pl.normerix.app.data.entities.lbx.LBXActionType
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.CartAddingSource
import pl.normerix.app.data.entities.tracking.toProductTracking
import events.EventRelay

class ReorderViewModel(
    private val addToCartUseCase: BasketItemsAdder,
    private val mapErrorUseCase: ErrorMapper,
    private val cartTracker: CartAnalyticsTracker,
    private val askForReviewEvent: ReviewController,
    private val lbxTracker: LBXTracker,
) : ViewModel() {

    private val resultSubject = EventRelay<ReorderState>()

    private val disposables = CompositeDisposable()

    private fun handleError(throwable: Throwable) {
        // Only ProductItemNotAvailableError gets its own state; every other mapped error becomes
        // the generic Error, and both carry the mapped kind.
        when (val apiError = mapErrorUseCase.map(throwable)){
            is ApiError.ProductItemNotAvailableError -> {
                resultSubject.emit(ReorderState.ProductsNotAvailableError(apiError.kind))
            }
            else -> {
                resultSubject.emit(ReorderState.Error(apiError.kind))
            }
        }
    }

    fun observeResults(lifecycleOwner: LifecycleOwner) = resultSubject.observe(lifecycleOwner)

    /**
     * Each call adds a new subscription and leaves earlier ones running, so overlapping calls can
     * emit their states in any order.
     */
    fun reorder(reorderItems: List<ReorderItem>, contentGroup: List<String>) {
        val cartInfo = addToCartUseCase
            .reorderItems(reorderItems, contentGroup)
            .doOnSubscribe { resultSubject.emit(ReorderState.Idle) }
            .doOnSuccess { addedItems ->
                addedItems.forEachIndexed { index, item ->
                    val product = item.product.toProductTracking(item.quantity, index)
                    // The forEachIndexed index is passed as the product's position, so tracked
                    // positions follow the order of the returned list.
                    cartTracker.trackAddToCart(product, CartAddingSource.REORDER, contentGroup)
                    lbxTracker.logActionEvent(LBXActionType.ADD_TO_CART, item.product.id)
                }
                // This runs inside doOnSuccess, so the reset happens after all tracking and before
                // the subscriber emits the final state.
                askForReviewEvent.reset()
            }

        disposables += cartInfo.subscribeBy(
            ::handleError
        ) { addedItems ->
            val state = when {
                // If five items were requested and three came back, PartialReorder carries the
                // three; equal counts, or more returned than requested, give Reordered.
                reorderItems.size > addedItems.size -> ReorderState.PartialReorder(addedItems)
                else -> ReorderState.Reordered(addedItems)
            }

            resultSubject.emit(state)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests, so no state is emitted after the ViewModel is gone.
        disposables.clear()
    }

    sealed class ReorderState {
        object Idle : ReorderState()
        data class Reordered(val items: List<ReorderItem>) : ReorderState()
        data class PartialReorder(val items: List<ReorderItem>) : ReorderState()
        data class ProductsNotAvailableError(val kind: ApiErrorKind) : ReorderState()
        data class Error(val kind: ApiErrorKind) : ReorderState()
    }
}
