package app.favorites

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.ui.extensions.bindToLifecycle
import events.EventRelay2
import app.ui.extensions.cancelIfActive
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.combineLatest
import pl.normerix.app.presentation.dashboard.shop.ShopViewModel

/**
 * View model handling state of whole shop. This component is
 * responsible for combining given states
 */
class ShopStateViewModel : ViewModel() {

    /**
     * Disposable that handles current state
     */
    private var stateDisposable: Disposable? = null

    /**
     * Relay emitting all kinds of [ScreenState], which reflects current screen state
     */
    private val stateLiveData = EventRelay2<ScreenState>()

    /**
     * Relay emitting all kinds of [SelectionState], which reflects combined state of observed states
     */
    private val combinedState = EventRelay2<SelectionState>()

    /**
     * Current screen state
     */
    var state: ScreenState = ScreenState.Loading
        private set

    init {
        // The initial Loading is pushed at construction, so the relay holds a state before any
        // updateState call.
        stateLiveData.accept(state)
    }

    /**
     * Update current state and notify presentation layer
     */
    fun updateState(state: ScreenState) {
        // The field is set before emitting, so code reading state while handling the event sees
        // the new value.
        this.state = state
        stateLiveData.accept(state)
    }

    /**
     * Combines given [stateFlowables] and emits [SelectionState.Selected], when any of the latest states
     * is one of the selecting states, otherwise [SelectionState.Unselected]
     */
    fun observeSelection(
        lifecycleOwner: LifecycleOwner,
        stateFlowables: Set<Flowable<Any>>,
    ): Flowable<Unit> {
        // combineLatest emits only after every source has emitted at least once. An empty set
        // completes without emitting. The lambda's result is Unit, so the returned Flowable
        // carries Unit and the selection itself goes to combinedState.
        val flowable = stateFlowables
            .combineLatest {
                when {
                    // Matching uses equality against these singleton objects. Any one latest state
                    // in the set is enough to select.
                    it
                        .intersect(
                            setOf(
                                ShopViewModel.ShopState.Idle,
                                ProductSearchViewModel.SearchState.Loading,
                                SearchViewModel2.SearchState.Loading,
                                SearchViewModel.SearchState.Loading,
                            )
                        )
                        .isNotEmpty() -> {
                        combinedState.accept(SelectionState.Selected)
                    }
                    else                                                  -> {
                        combinedState.accept(SelectionState.Unselected)
                    }
                }
            }
        return flowable.bindToLifecycle(lifecycleOwner)
    }

    /**
     * @return [Flowable] that is responsible for passing [ScreenState] events to observer
     */
    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<ScreenState> {
        return stateLiveData.observe(lifecycleOwner)
    }

    /**
     * @return [Flowable] that is responsible for passing [SelectionState] events to observer
     */
    fun observeCombinedState(lifecycleOwner: LifecycleOwner): Flowable<SelectionState> {
        // Selection events arrive here, not through the Flowable returned by observeSelection.
        return combinedState.observe(lifecycleOwner)
    }

    override fun onCleared() {
        super.onCleared()
        cancelIfActive(stateDisposable)
    }

    /**
     * Represents combined selection state of observed states
     */
    sealed class SelectionState {

        /**
         * Indicates that any of observed states is a selecting state
         */
        object Selected : SelectionState()

        /**
         * Indicates that none of observed states is a selecting state
         */
        object Unselected : SelectionState()
    }

    /**
     * Represents current dashboard state
     */
    sealed class ScreenState {

        /**
         * Represents loading dashboard state
         */
        object Loading : ScreenState()

        /**
         * Represent state, when failure occurs
         */
        object Failed : ScreenState()

        /**
         * Represent state, when content should be presented
         */
        object Content : ScreenState()

        /**
         * Represent state with empty content
         */
        object Empty : ScreenState()
    }
}
