/*
 * Loads supplier details by id and publishes the outcome as a sealed state through a relay that
 * the sheet observes with a lifecycle owner. A load emits Loading when the request is subscribed,
 * then either Success with possibly null details or Error with the mapped error kind. Request
 * subscriptions are collected in one composite that is cancelled in onCleared.
 */
package pl.normerix.app.presentation.dashboard.shop.products.marketplace

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.partners.SupplierDetailsRepository
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import events.EventRelay2
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

class MarketplaceSupplierInfoViewModel(
    private val getWeltaBexDetailsUseCase: SupplierDetailsRepository,
    private val mapErrorUseCase: ErrorMapper
) : ViewModel() {

    sealed class MarketplaceSupplierInfoState {
        data object Loading : MarketplaceSupplierInfoState()
        /**
         * Null details are a valid success, and the sheet then shows its generic title.
         */
        data class Success(val supplierDetails: ApiSupplierDetailsObject?) : MarketplaceSupplierInfoState()
        data class Error(val kind: ApiErrorKind) : MarketplaceSupplierInfoState()
    }

    private var disposables = CompositeDisposable()
    private val stateRelay = EventRelay2<MarketplaceSupplierInfoState>()

    /**
     * Each call starts its own request, and every one stays in disposables until onCleared.
     */
    fun loadSupplierDetails(supplierId: String) {
        disposables += getWeltaBexDetailsUseCase.getSupplierDetails(supplierId)
            .doOnSubscribe { stateRelay.accept(MarketplaceSupplierInfoState.Loading) }
            .subscribeBy(
                onError = ::handleError,
                onSuccess = { emitSuccess(it.value) }
            )
    }

    fun observeState(lifecycleOwner: LifecycleOwner) =
        stateRelay.observe(lifecycleOwner)

    /**
     * The throwable goes through the error mapper, and only the resulting kind is kept in the
     * state.
     */
    private fun handleError(e: Throwable) {
        val apiError = mapErrorUseCase.map(e)
        stateRelay.accept(MarketplaceSupplierInfoState.Error(apiError.kind))
    }

    private fun emitSuccess(supplierDetails: ApiSupplierDetailsObject?) {
        stateRelay.accept(MarketplaceSupplierInfoState.Success(supplierDetails))
    }

    override fun onCleared() {
        super.onCleared()
        // This ends the collected request subscriptions when the view model is cleared, so
        // finished loads do not reach the relay afterwards.
        disposables.cancelIfActive()
    }
}
