/*
 * Passes sortings posted through selectSorting to the streams returned by observeSorting, all
 * through one EventRelay held for the view model's life; each stream is tied to the LifecycleOwner
 * it is given.
 */
package pl.normerix.app.presentation.product.reviews.sort

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import events.EventRelay
import io.reactivex.rxjava3.core.Flowable
import pl.normerix.app.data.entities.ProductReviewSorting

/** Carries the review sorting picked in SortProductReviewsSheet to its observers. */
class SortReviewsViewModel : ViewModel() {

    private val sortingState = EventRelay<ProductReviewSorting>()

    fun observeSorting(lifecycleOwner: LifecycleOwner): Flowable<ProductReviewSorting> {
        return sortingState.observe(lifecycleOwner)
    }

    fun selectSorting(sorting: ProductReviewSorting) {
        sortingState.post(sorting)
    }
}
