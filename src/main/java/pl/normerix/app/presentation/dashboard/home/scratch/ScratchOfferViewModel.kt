/*
 * Shows a scratch-card offer and reports how the user interacts with it. loadOffer picks one
 * source, either the status for the offer code or whether a scratch already happened today for an
 * image-only offer. It turns the result into Loading, New, Scratched or Error states on a relay,
 * which the screen reads through observeState. Subscriptions are kept in one composite and stopped
 * in onCleared. The tracking methods all send the same STANDARD variant, placement, code and image
 * URL to the analytics object.
 */
package pl.normerix.app.presentation.dashboard.home.scratch

import app.scratch.ScratchOfferStatusUseCase
import app.scratch.ScratchRecorder
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.cancelIfActive
import app.scratch2.ScratchAnalytics
import app.scratch2.ScratchOfferVariant
import app.scratch2.ScratchProduct
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ScratchOfferStatus
import events.EventRelay

class ScratchOfferViewModel(
    private val placement: String?,
    private val code: String?,
    private val imageUrl: String?,
    private val getScratchOfferStatusUseCase: ScratchOfferStatusUseCase,
    private val updateScratchOfferUseCase: ScratchRecorder,
    private val scratchOfferTracker: ScratchAnalytics,
) : ViewModel() {

    sealed class ScratchOfferState {
        data class New(val product: ScratchProduct) : ScratchOfferState()
        data class Scratched(val product: ScratchProduct) : ScratchOfferState()
        data object Loading : ScratchOfferState()
        data object Error : ScratchOfferState()
    }

    private var tracked = false
    private val disposables = CompositeDisposable()
    private val stateStream = EventRelay<ScratchOfferState>()

    /**
     * The code is checked first, so an offer with both a code and an image URL loads by code. If
     * both are null, no state is ever emitted.
     */
    fun loadOffer() {
        when {
            // doOnSubscribe sends Loading before the request produces a value. The first lambda
            // passed to subscribeBy handles errors and the second maps the status.
            code != null -> disposables.add(
                getScratchOfferStatusUseCase.getOfferStatus(code)
                    .doOnSubscribe { stateStream.accept(ScratchOfferState.Loading) }
                    .subscribeBy(
                        { stateStream.accept(ScratchOfferState.Error) },
                        { status ->
                            stateStream.accept(
                                when (status) {
                                    is ScratchOfferStatus.New -> ScratchOfferState.New(status.product!!.toProduct())
                                    is ScratchOfferStatus.Scratched -> ScratchOfferState.Scratched(status.product!!.toProduct())
                                },
                            )
                        },
                    ),
            )

            imageUrl != null -> disposables.add(
                getScratchOfferStatusUseCase.observeScratchedToday()
                    .doOnSubscribe { stateStream.accept(ScratchOfferState.Loading) }
                    .subscribeBy(
                        { stateStream.accept(ScratchOfferState.Error) },
                        {
                            // Image-only offers have no product data, so only the URL field of
                            // ScratchProduct is filled. A true result (already scratched today)
                            // maps to Scratched and false maps to New.
                            stateStream.accept(
                                when (it) {
                                    true -> ScratchOfferState.Scratched(ScratchProduct(null, imageUrl, null, null))
                                    false -> ScratchOfferState.New(ScratchProduct(null, imageUrl, null, null))
                                },
                            )
                        },
                    ),
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the subscriptions added by loadOffer and submitScratchOffer, so no state is pushed
        // after the ViewModel is cleared.
        disposables.cancelIfActive()
    }

    fun trackClaimClick() {
        scratchOfferTracker.trackCopyCodeClick(
            ScratchOfferVariant.STANDARD.value,
            placement,
            true,
            code,
            imageUrl,
        )
    }

    fun trackRevealClick() {
        scratchOfferTracker.trackButtonClick(
            ScratchOfferVariant.STANDARD.value,
            placement,
            true,
            code,
            imageUrl,
        )
    }

    /**
     * The tracked flag is never reset, so the exposure event fires at most once per ViewModel
     * instance. This call passes false where the click events pass true.
     */
    fun trackShownOnce() {
        if (!tracked) {
            scratchOfferTracker.trackExposed50(
                ScratchOfferVariant.STANDARD.value,
                placement,
                false,
                code,
                imageUrl,
            )
            tracked = true
        }
    }

    /**
     * The reached-threshold flag goes in the boolean slot that the other tracking calls fix as
     * true or false.
     */
    fun trackScratchProgress(isThresholdReached: Boolean) {
        scratchOfferTracker.trackPromotionSelect(
            ScratchOfferVariant.STANDARD.value,
            placement,
            isThresholdReached,
            code,
            imageUrl,
        )
    }

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<ScratchOfferState> =
        stateStream.observe(lifecycleOwner)

    fun submitScratchOffer() {
        // Recording errors are ignored by the empty onError. The award event is tracked right
        // away, without waiting for the recording to finish.
        disposables.add(updateScratchOfferUseCase.recordScratchOffer(code).subscribeBy(onError = {}))
        trackImpression()
    }

    private fun trackImpression() {
        scratchOfferTracker.trackAward(
            ScratchOfferVariant.STANDARD.value,
            placement,
            true,
            code,
            imageUrl,
        )
    }

    private fun ProductDetails.toProduct(): ScratchProduct {
        // An empty image list gives a null image.
        return ScratchProduct(id, images.firstOrNull(), name, shortDescription)
    }
}
