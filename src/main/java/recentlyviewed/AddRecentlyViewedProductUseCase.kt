package recentlyviewed

import app.account.RecentlyViewedHistory
import io.reactivex.rxjava3.core.Completable

/** Puts a product on top of the recently viewed history when the Completable is subscribed. */
class AddRecentlyViewedProductUseCase(private val recentlyViewedHistory: RecentlyViewedHistory) {

    fun add(productId: String): Completable = Completable.fromAction { recentlyViewedHistory.addItem(productId) }
}
