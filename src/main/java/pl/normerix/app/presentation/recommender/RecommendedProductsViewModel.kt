/*
 * Loads recommended products for one identifier and publishes Loading, Success or Error states to
 * lifecycle observers through an EventRelay. The load starts in init, so creating the view model
 * starts the request. The subscription is kept in a field so that load and onCleared can cancel
 * it. The same requests subject is given to both the RetryForwarder and retryObservable.
 */
package pl.normerix.app.presentation.recommender

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import app.errors.ErrorMapper
import events.EventRelay
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import app.recommendations.RecommendedProductsRepository
import app.retry.RetryForwarder

class RecommendedProductsViewModel(
    private val recommendedProductsIdentifier: RecommendedProductsIdentifier,
    private val getRecommendedProducts: RecommendedProductsRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        /**
         * Only the mapped error kind is kept; the original Throwable is not exposed to observers.
         */
        data class Error(val kind: ApiErrorKind) : State()
        data class Success(val products: List<ProductDetails>) : State()
    }

    private val events = EventRelay<State>()
    private val requests = PublishSubject.create<Unit>()
    private val feedFlow = RetryForwarder(requests)
    /**
     * This stays null until the first load, so cancelIfActive is called on a nullable receiver.
     */
    private var subscription: Disposable? = null

    init {
        load()
    }

    private fun load() {
        // The old Disposable is cancelled before the field is overwritten, so the earlier
        // subscription is not lost without being cancelled.
        subscription.cancelIfActive()
        // Loading is emitted on each subscription to this chain. Errors are turned into states by
        // doOnError before the offline and retry operators see them.
        subscription = getRecommendedProducts.getProducts(recommendedProductsIdentifier)
            .doOnSubscribe { events.emit(State.Loading) }
            .doOnError(::handleError)
            .observeServiceOfflineObservable(feedFlow)
            .retryObservable(requests)
            .subscribeBy(onNext = ::handleSuccess)
    }

    private fun handleSuccess(products: List<ProductDetails>) {
        events.emit(State.Success(products))
    }

    private fun handleError(error: Throwable) {
        // The mapper turns any Throwable into an API error, of which only the kind is forwarded.
        val apiError = mapErrorUseCase.map(error)
        events.emit(State.Error(apiError.kind))
    }

    fun observe(lifecycleOwner: LifecycleOwner) = events.observe(lifecycleOwner)

    /**
     * Cancelling here stops the products stream from emitting into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        subscription.cancelIfActive()
    }
}
