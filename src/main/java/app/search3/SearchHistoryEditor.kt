/*
 * Turns search history writes into deferred Completables that touch storage only when subscribed,
 * on the io scheduler, so callers may build them on any thread.
 */
package app.search3

import io.reactivex.rxjava3.schedulers.Schedulers
import app.account.SearchHistory
import io.reactivex.rxjava3.core.Completable

class SearchHistoryEditor(private val searchHistoryStorage: SearchHistory) {

    /**
     * Deferred: history is written only on subscribe, on the io scheduler.
     */
    fun saveQuery(query: String): Completable = Completable
        .fromAction {
            searchHistoryStorage.addItem(query)
        }
        .subscribeOn(Schedulers.io())

    /**
     * Same deferral as saveQuery: nothing is cleared until subscription.
     */
    fun clearHistory(): Completable = Completable
        .fromAction {
            searchHistoryStorage.clear()
        }
        .subscribeOn(Schedulers.io())
}
