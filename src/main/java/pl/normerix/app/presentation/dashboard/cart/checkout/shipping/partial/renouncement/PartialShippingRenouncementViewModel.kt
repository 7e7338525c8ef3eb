/*
 * Loads the header and body text for the renouncement screen once, when the ViewModel is built,
 * using two fixed keys. It republishes the outcome as DeletingTextState events, which the fragment
 * observes for its view lifecycle. The fetch subscription is held in disposables and disposed in
 * onCleared. The track methods pass user actions to ShippingTracker unchanged.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.SupplementText
import events.EventRelay
import app.data.repository.SupplementTextRepository
import tracking.ShippingTracker

class PartialShippingRenouncementViewModel(
    private val getSupplementTextUseCase: SupplementTextRepository,
    private val shippingTracker: ShippingTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val state = EventRelay<DeletingTextState>()

    init {
        // Loading is pushed before the fetch starts, so on the relay it comes before Success or
        // Error.
        state.accept(DeletingTextState.Loading)
        val disposable = getSupplementTextUseCase.fetchSupplementText(
            "mobile-partial-order-deleting-products",
            "mobile-partial-order-deleting-products-description"
        ).subscribeBy(
            ::onLoadError,
            ::onLoadSuccess
        )
        disposables.add(disposable)
    }

    private fun onLoadError(it: Throwable) = state.accept(DeletingTextState.Error)

    private fun onLoadSuccess(it: SupplementText) = state.accept(DeletingTextState.Success(it))

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun trackConfirm() = shippingTracker.trackRenouncementConfirm()

    fun trackCancel() = shippingTracker.trackRenouncementCancel()

    fun trackView() = shippingTracker.trackRenouncementView()

    fun observeTextState(lifecycleOwner: LifecycleOwner): Flowable<DeletingTextState>  =
        state.observe(lifecycleOwner)

    /**
     * Error carries no cause, and the fragment reacts to it by leaving the screen.
     */
    sealed interface DeletingTextState {
        object Loading : DeletingTextState
        data class Success(val supplementText: SupplementText) : DeletingTextState
        object Error : DeletingTextState
    }

}
