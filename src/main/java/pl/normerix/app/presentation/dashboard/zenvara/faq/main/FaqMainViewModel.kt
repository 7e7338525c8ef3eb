/*
 * Loads the FAQ main categories for a given path and publishes the outcome as UiState values
 * through viewState, which observeState exposes to a lifecycle owner. loadFaq subscribes to the
 * repository and puts faqMainCategoryHeader in front of the returned list. It emits Loading on
 * subscription, then Success or Error. Only one load is kept at a time, because each new call and
 * onCleared cancel the stored subscription. The events subject is shared by RetryForwarder and
 * retryObservable, which ties offline handling and retrying to the same stream.
 */
package pl.normerix.app.presentation.dashboard.zenvara.faq.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import app.ui.extensions.observeServiceOfflineObservable
import app.ui.extensions.retryObservable
import app.faq.repository.FaqCategoriesRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.FaqMainCategoryItem
import pl.normerix.app.data.entities.faqMainCategoryHeader
import events.EventRelay
import app.retry.RetryForwarder
import subscriptions.subscribeWithHandlers

class FaqMainViewModel(
    private val getFaqMainCategoriesUseCase: FaqCategoriesRepository,
    private val mapErrorUseCase: ErrorMapper,
) : ViewModel() {
    /**
     * Holds the current load so the next loadFaq call or onCleared can cancel it.
     */
    private var disposable: Disposable? = null

    private val viewState = EventRelay<UiState>()

    private val events = PublishSubject.create<Unit>()
    private val retryHandler = RetryForwarder(events)

    /**
     * The header is always first. For example, [A, B] becomes [header, A, B], and an empty list
     * becomes [header] alone.
     */
    private fun prependHeader(items: List<FaqMainCategoryItem>): List<FaqMainCategoryItem> {
        val newList = mutableListOf<FaqMainCategoryItem>(faqMainCategoryHeader)
        newList.addAll(items)
        return newList
    }

    /**
     * Converts the throwable with ErrorMapper and passes only its kind to the view, so the UI
     * never receives the raw exception.
     */
    private fun handleError(throwable: Throwable) {
        val error = mapErrorUseCase(throwable)
        viewState.emit(UiState.Error(error.kind))
    }

    fun loadFaq(faqPath: String) {
        // Cancels any earlier load so two loads never emit states into viewState at once.
        disposable.cancelIfActive()

        // Prepend the header, show loading, report errors and publish the results
        disposable = getFaqMainCategoriesUseCase.getMainCategories(faqPath)
            .map { list -> prependHeader(list) }
            .doOnSubscribe {
                // Loading is emitted when the subscription starts, which is before any result or
                // error arrives.
                viewState.emit(UiState.Loading)
            }
            .doOnError(::handleError)
            .doOnSuccess { results ->
                viewState.emit(UiState.Success(results))
            }
            .observeServiceOfflineObservable(retryHandler)
            .retryObservable(events)
            .subscribeWithHandlers(::handleError)
    }

    /**
     * Stops a load still in flight when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    /**
     * Hands viewState to the caller as a Flowable bound to the given lifecycle owner.
     */
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<UiState> {
        return viewState.observe(lifecycleOwner)
    }

    /**
     * A load moves from Loading to exactly one of Success, which carries the header-prefixed list,
     * or Error, which carries only the mapped error kind.
     */
    sealed class UiState {
        object Loading : UiState()

        data class Success(
            val results: List<FaqMainCategoryItem>,
        ) : UiState()

        data class Error(
            val kind: ApiErrorKind,
        ) : UiState()
    }
}
