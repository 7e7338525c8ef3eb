/*
 * Decides whether to display a tutorial for a place and emits a one-shot Show event only for flows
 * not yet marked as shown. showTutorial reads the stored flow state and persists the shown mark.
 * It then emits the matching flow definition from the family or regular list. Each call cancels
 * the previous request, and onCleared cancels the last one.
 */
package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.tutorial.TutorialFlowShownUseCase
import app.tutorial.TutorialFlowStateUseCase
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.normerix.app.data.entities.TutorialFlow
import pl.normerix.app.data.entities.TutorialPlace
import pl.normerix.app.data.entities.getTutorialFlow
import events.OneShotEventRelay

class TutorialViewModel(
    private val getTutorialStateUseCase: TutorialFlowStateUseCase,
    private val saveTutorialStateUseCase: TutorialFlowShownUseCase,
) : ViewModel() {

    private val tutorialEvents = OneShotEventRelay<TutorialEvent>()

    private var disposable: Disposable? = null

    fun showTutorial(place: TutorialPlace, isFamilyMode: Boolean) {
        // Cancelling first means two quick calls, for example for different places, leave only the
        // latest request able to emit.
        disposable.cancelIfActive()
        disposable = getTutorialStateUseCase.getFlowState(place)
            .flatMapMaybe { tutorialFlow ->
                // A tutorial is emitted only once: it is marked as shown before being displayed
                if (!tutorialFlow.isShown) {
                    // The definition lookup runs while this branch is built, before markShown
                    // executes. If no entry matches, first throws and the error lands in the empty
                    // onError handler. The Show event is emitted only after markShown completes.
                    return@flatMapMaybe saveTutorialStateUseCase
                        .markShown(tutorialFlow.place)
                        .toSingleDefault(
                            getTutorialFlow(isFamilyMode).first { it.place == tutorialFlow.place }
                        )
                        .map { TutorialEvent.Show(it) }
                        .toMaybe()
                }

                // Flows already shown complete empty, so neither subscribeBy handler emits
                // anything.
                return@flatMapMaybe Maybe.empty()
            }
            .subscribeBy(onError = { }, onSuccess = { tutorialEvents.emit(it) })
    }

    fun observeEvents(lifecycleOwner: LifecycleOwner) = tutorialEvents.observe(lifecycleOwner)

    override fun onCleared() {
        super.onCleared()
        disposable.cancelIfActive()
    }

    /**
     * Show is the only variant, so a when over TutorialEvent needs just one branch.
     */
    sealed class TutorialEvent {
        data class Show(val flow: TutorialFlow) : TutorialEvent()
    }

}
