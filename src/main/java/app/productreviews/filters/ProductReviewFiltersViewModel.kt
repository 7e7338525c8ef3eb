package app.productreviews.filters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import io.reactivex.Observable
import pl.normerix.app.data.entities.ProductReviewRating

class ProductReviewFiltersViewModel : ViewModel() {

    private val filterState = EventRelay<ReviewFilterAction>()

    fun observeFilters(lifecycleOwner: LifecycleOwner): Observable<ReviewFilterAction> {
        return filterState.observe(lifecycleOwner)
    }

    fun selectFilters(filters: List<ProductReviewRating>) {
        filterState.post(ReviewFilterAction.FiltersSelected(filters))
    }

    sealed class ReviewFilterAction {
        data class FiltersSelected(val filters: List<ProductReviewRating>) : ReviewFilterAction()
    }
}
