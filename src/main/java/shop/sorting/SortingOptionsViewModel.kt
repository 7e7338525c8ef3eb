package shop.sorting

import androidx.lifecycle.b0_2
import androidx.lifecycle.x_2
import io.reactivex.rxjava3.core.Observable
import pl.normerix.app.data.entities.SortingOption
import events.EventRelay

class SortingOptionsViewModel : b0_2() {

    /**
     * Events are observed through a lifecycle owner rather than stored as state.
     */
    private val sortingRepository = EventRelay<SortingAction>()

    fun observeState(lifecycleOwner: x_2): Observable<SortingAction> = sortingRepository.observe(lifecycleOwner)

    /**
     * Each call emits one event and does no deduplication here.
     */
    fun selectSortingOption(sortingOption: SortingOption) {
        sortingRepository.emit(SortingAction.SortingOptionSelected(sortingOption))
    }

    sealed class SortingAction {
        data class SortingOptionSelected(val sortingOption: SortingOption) : SortingAction()
    }
}
