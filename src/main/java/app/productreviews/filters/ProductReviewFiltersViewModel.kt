/*
 * Relays the rating filters the user picks as one-shot events. selectFilters posts a
 * FiltersSelected action, and observeFilters exposes the same relay as a Flowable bound to the
 * given lifecycle owner.
 */
package app.productreviews.filters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.OneShotEventRelay
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.ProductReviewRating

class ProductReviewFiltersViewModel : ViewModel() {

    private val filterState = OneShotEventRelay<ReviewFilterAction>()

    fun observeFilters(lifecycleOwner: LifecycleOwner): Flowable<ReviewFilterAction> {
        return filterState.observe(lifecycleOwner)
    }

    fun selectFilters(filters: List<ProductReviewRating>) {
        filterState.post(ReviewFilterAction.FiltersSelected(filters))
    }

    /**
     * Sealed, so a when over these actions is exhaustive; FiltersSelected is its only subclass.
     */
    sealed class ReviewFilterAction {
        data class FiltersSelected(val filters: List<ProductReviewRating>) : ReviewFilterAction()
    }
}
