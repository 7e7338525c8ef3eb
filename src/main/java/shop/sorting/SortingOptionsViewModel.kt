/*
 * Sends sorting choices as events: selectSortingOption wraps the option in SortingOptionSelected
 * and emits it through the relay, and observeState returns the relay's Flowable for the given
 * lifecycle owner.
 */
package shop.sorting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.SortingOption
import events.OneShotEventRelay

class SortingOptionsViewModel : ViewModel() {

    private val sortingRepository = OneShotEventRelay<SortingAction>()

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<SortingAction> = sortingRepository.observe(lifecycleOwner)

    fun selectSortingOption(sortingOption: SortingOption) {
        sortingRepository.emit(SortingAction.SortingOptionSelected(sortingOption))
    }

    /**
     * Sealed, so a when over SortingAction can cover every case.
     */
    sealed class SortingAction {
        data class SortingOptionSelected(val sortingOption: SortingOption) : SortingAction()
    }
}
