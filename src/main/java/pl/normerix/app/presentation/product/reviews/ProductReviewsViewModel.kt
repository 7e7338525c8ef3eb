/*
 * Loads a product's reviews, optionally filtered by rating, and turns each result into one of four
 * screen states pushed through an event relay. A caller subscribes with observeState and then
 * calls loadReviews, which starts the use case request and emits Loading. When the request ends,
 * handleSuccess emits Empty or Success, or handleError emits Error. The subscription lives in a
 * CompositeDisposable that each load resets and onCleared releases.
 */
package pl.normerix.app.presentation.product.reviews

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductReview
import pl.normerix.app.data.entities.ProductReviewRating
import app.content.ContentWrapper

class ProductReviewsViewModel(
    private val id: String,
    private val getProductReviewsUseCase: ContentWrapper,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    private var disposables = CompositeDisposable()
    private val stateEvents = EventRelay2<ReviewsState>()
    /**
     * Holds the filter from the latest loadReviews call. It is set before the request starts, so
     * it shows the requested filter even while that request is loading or after it has failed.
     */
    var grades: List<ProductReviewRating> = emptyList()
        private set

    sealed class ReviewsState {
        object Loading : ReviewsState()

        data class Success(val results: List<ProductReview>) : ReviewsState() {
            override fun toString(): String = "Success(results=$results)"
        }

        data class Error(val kind: ApiErrorKind) : ReviewsState() {}

        object Empty : ReviewsState()
    }

    fun loadReviews(market: String, grades: List<ProductReviewRating> = emptyList()) {
        this.grades = grades
        // Loading is emitted on subscribe, before any result. Each call adds its own subscription,
        // and earlier ones are disposed here first.
        disposables.clear()
        // The market is lowercased, so "PL" is sent as "pl". Each rating is sent as its
        // cellCheckboxName, and an empty grades list sends an empty list.
        disposables += getProductReviewsUseCase.execute(id, market.lowercase(), grades.map { it.cellCheckboxName })
            .doOnSubscribe { stateEvents.emit(ReviewsState.Loading) }
            .subscribeBy(
                onError = ::handleError,
                onSuccess = ::handleSuccess,
            )
    }

    fun observeState(lifecycleOwner: LifecycleOwner) = stateEvents.observe(lifecycleOwner)

    private fun handleError(e: Throwable) {
        val apiError = mapErrorUseCase.map(e)
        val errorState = ReviewsState.Error(apiError.kind)
        stateEvents.emit(errorState)
    }

    private fun handleSuccess(results: List<ProductReview>) {
        // A successful request that returns no reviews maps to Empty rather than to Success with
        // an empty list.
        if (results.isEmpty()) {
            stateEvents.emit(ReviewsState.Empty)
        } else {
            stateEvents.emit(ReviewsState.Success(results))
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.cancelIfActive()
    }
}
