package lastvisited

import app.account.RecentlyViewedHistory
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Optional

/** The id of the product viewed last (the top of the recently viewed history), empty when none. */
class LatestVisitedProductUseCase(private val recentlyViewedHistory: RecentlyViewedHistory) {

    fun observeLastVisitedProduct(): Single<Optional<String?>> =
        Single.fromCallable { Optional(recentlyViewedHistory.snapshot().firstOrNull()) }
}
