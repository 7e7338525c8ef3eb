/*
 * Loads partner descriptions, optionally together with supplier details, on an io() thread and
 * publishes the result as a ViewState through an event relay that a lifecycle owner observes. Each
 * load first emits LoadingState, then either SuccessState or a failure outcome. The two entry
 * points differ on failure: loadSupplierDetails falls back to default descriptions and does not
 * emit ErrorState, while loadPartnerPrograms emits ErrorState. Every subscription goes into one
 * composite disposable, which onCleared ends.
 */
package pl.normerix.app.presentation.product.partner

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import app.partners.WeltaBexRepository
import app.partners.SupplierDetailsRepository
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiSupplierDetailsObject
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.WeltaBexDescription
import pl.normerix.app.data.entities.ProductOfferSource

class WeltaBexViewModel(
    private val getWeltaBexDescriptionsUseCase: WeltaBexRepository,
    private val getWeltaBexDetailsUseCase: SupplierDetailsRepository
) : ViewModel() {

    private val eventSource = EventRelay<ViewState>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Delegates to the relay, so observers receive states only while the given owner's lifecycle
     * allows.
     */
    fun observeState(lifecycleOwner: LifecycleOwner) = eventSource.observe(lifecycleOwner)

    /**
     * Because a details failure becomes an empty Optional, only a failed description load reaches
     * onError; for example, failed details with successful descriptions gives SuccessState with
     * supplierDetails null.
     */
    fun loadSupplierDetails(supplierId: String, offerSource: ProductOfferSource) {
        // Supplier details are optional: a failed lookup continues without them
        val supplierDetailsSingle = getWeltaBexDetailsUseCase
            .getSupplierDetails(supplierId)
            .onErrorReturnItem(Optional(null))

        // zip emits only after both sources succeed, pairing details with descriptions for the
        // destructuring in onSuccess.
        val loadingDisposable = Singles.zip(
            supplierDetailsSingle,
            getWeltaBexDescriptionsUseCase.loadWeltaBexDescriptions(offerSource)
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // doOnSubscribe sits below subscribeOn, so LoadingState is emitted on the calling
                // thread at subscription; there is no observeOn, so the later states are emitted
                // from an io() thread.
                eventSource.emit(ViewState.LoadingState)
            }
            .subscribeBy(
                onError = {
                    // Fall back to the default descriptions for this offer source
                    val descriptions = getWeltaBexDescriptionsUseCase.getDefaultDescriptions(offerSource)
                    val viewState = ViewState.SuccessState(
                        descriptions = descriptions,
                    )
                    eventSource.emit(viewState)
                },
                onSuccess = { (supplierDetails, weltaBexDescriptions) ->
                    val viewState = ViewState.SuccessState(
                        descriptions = weltaBexDescriptions,
                        supplierDetails = supplierDetails.value
                    )
                    eventSource.emit(viewState)
                }
            )
        // Kept so that onCleared can end a load still in progress.
        compositeDisposable += loadingDisposable
    }

    fun loadPartnerPrograms(offerSource: ProductOfferSource) {
        // Success is emitted in doOnSuccess, so subscribeBy only needs an error handler.
        val loadingDisposable = getWeltaBexDescriptionsUseCase
            .loadWeltaBexDescriptions(offerSource)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                eventSource.emit(ViewState.LoadingState)
            }
            .doOnSuccess { descriptions ->
                val viewState = ViewState.SuccessState(descriptions = descriptions)
                eventSource.emit(viewState)
            }
            .subscribeBy(
                onError = {
                    eventSource.emit(ViewState.ErrorState)
                }
            )
        compositeDisposable += loadingDisposable
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the superclass cleanup and ends every load that either method added.
        compositeDisposable.cancelIfActive()
    }

    /**
     * Three outcomes; SuccessState carries nullable supplier details, set only by
     * loadSupplierDetails.
     */
    sealed class ViewState {
        data object LoadingState : ViewState() {
            override fun toString() = "Loading"
        }

        data class SuccessState(
            val descriptions: List<WeltaBexDescription>,
            val supplierDetails: ApiSupplierDetailsObject? = null,
        ) : ViewState() {
            /**
             * Overrides the data class toString with a shorter label.
             */
            override fun toString() = "Success(descriptions=$descriptions, supplierDetails=$supplierDetails)"
        }

        data object ErrorState : ViewState() {
            override fun toString() = "Error"
        }
    }
}
