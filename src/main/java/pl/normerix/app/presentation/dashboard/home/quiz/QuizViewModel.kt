/*
 * Drives the quiz scratch-offer screen. On creation it requests the status of the given quiz and
 * pushes Loading, then New, Scratched or Error into a relay that the view reads through
 * observeUiState. View events (exposure, toggle, click) go to the analytics tracker with the id,
 * under-scratch product id and image url of the constructor quiz. updateQuiz marks a quiz as
 * scratched and sends an award event. Every subscription is kept in one CompositeDisposable that
 * is released in onCleared.
 */
package pl.normerix.app.presentation.dashboard.home.quiz

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.ui.extensions.cancelIfActive
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ScratchOfferStatus
import pl.normerix.app.data.entities.quiz.MobileQuiz
import events.EventRelay2
import app.scratch2.ScratchAnalytics
import app.scratch2.ScratchOfferVariant
import app.scratch3.ScratchMarkUseCase
import app.scratch3.ScratchOfferStatusUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * quiz is fixed for the life of the view model, while getQuizStatusUseCase is used only in init
 * and so is not kept as a field.
 */
class QuizViewModel(
    private val quiz: MobileQuiz,
    getQuizStatusUseCase: ScratchOfferStatusUseCase,
    private val updateQuizProductUseCase: ScratchMarkUseCase,
    private val scratchOfferTracker: ScratchAnalytics,
) : ViewModel() {

    /**
     * Holds the status request and every markScratched subscription so they are all released
     * together in onCleared.
     */
    private val disposables = CompositeDisposable()
    private val uiState = EventRelay2<ScratchOfferState>()

    init {
        // Subscribe to the quiz status and keep the subscription in disposables
        getQuizStatusUseCase.getScratchOfferStatus(quiz)
            // Loading is emitted as soon as the request is subscribed
            .doOnSubscribe { uiState.emit(ScratchOfferState.Loading) }
            .subscribeBy(
                { uiState.emit(ScratchOfferState.Error) },
                { status ->
                    when (status) {
                        is ScratchOfferStatus.New -> uiState.emit(
                            ScratchOfferState.New(
                                status.product
                            )
                        )
                        is ScratchOfferStatus.Scratched -> uiState.emit(
                            ScratchOfferState.Scratched(
                                status.product
                            )
                        )
                    }
                }
            )
            .addTo(disposables)
    }

    // States of the scratch offer shown by the quiz
    sealed class ScratchOfferState {
        object Loading : ScratchOfferState()
        object Error : ScratchOfferState()
        /**
         * product is nullable, so the view has to handle a status that carries no product details.
         */
        data class New(val product: ProductDetails?) : ScratchOfferState()
        data class Scratched(val product: ProductDetails?) : ScratchOfferState()
    }

    private fun imageUrl() = quiz.imageUrl

    private fun underScratchProductId() = quiz.underScratchProductId

    private fun quizId() = quiz.id

    /**
     * Sends an award event with isScratched set to true, and it is called only from updateQuiz.
     */
    private fun trackQuizShown() {
        scratchOfferTracker.trackAward(
            scratchType = ScratchOfferVariant.QUIZ.value,
            scratchId = quizId(),
            isScratched = true,
            productId = underScratchProductId(),
            scratchImage = imageUrl()
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.cancelIfActive()
    }

    // The view is tracked only once per view model
    private var viewTracked = false
    fun trackQuizViewedOnce() {
        if (!viewTracked) {
            // isScratched is false here, unlike in the award and click events.
            scratchOfferTracker.trackExposed50(
                scratchType = ScratchOfferVariant.QUIZ.value,
                scratchId = quizId(),
                isScratched = false,
                productId = underScratchProductId(),
                scratchImage = imageUrl()
            )
            // The flag is set only after the event is sent, so every later call does nothing.
            viewTracked = true
        }
    }

    /**
     * checked is passed straight through as isScratched.
     */
    fun trackQuizToggled(checked: Boolean) {
        scratchOfferTracker.trackPromotionSelect(
            scratchType = ScratchOfferVariant.QUIZ.value,
            scratchId = quizId(),
            isScratched = checked,
            productId = underScratchProductId(),
            scratchImage = imageUrl()
        )
    }
    fun trackScratchClicked() {
        scratchOfferTracker.trackButtonClick(
            scratchType = ScratchOfferVariant.QUIZ.value,
            scratchId = quizId(),
            isScratched = true,
            productId = underScratchProductId(),
            scratchImage = imageUrl()
        )
    }

    /**
     * The quiz passed in is the one marked, but the award event always uses the constructor quiz's
     * fields. The event is sent right away, before markScratched completes, and the outcome of the
     * mark is ignored.
     */
    fun updateQuiz(mobileQuiz: MobileQuiz) {
        updateQuizProductUseCase.markScratched(mobileQuiz).subscribeBy({}, {}).addTo(disposables)

        trackQuizShown()
    }

    /**
     * The view calls this to receive the states pushed from init, with delivery tied to
     * lifecycleOwner.
     */
    fun observeUiState(lifecycleOwner: LifecycleOwner) =
        uiState.observe(lifecycleOwner)
}
