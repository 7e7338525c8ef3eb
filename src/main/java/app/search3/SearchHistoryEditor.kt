package app.search3

import Lb.a_2
import app.account.SearchHistory
import kb.b_2

// C = subscribeOn
class SearchHistoryEditor(private val searchHistoryStorage: SearchHistory) {

    /**
     * Deferred: history is written only on subscribe, on the a_2.b() scheduler.
     */
    fun saveQuery(query: String): b_2 = b_2
        .t {
            searchHistoryStorage.addQuery(query)
        }
        .C(a_2.b())

    fun clearHistory(): b_2 = b_2
        .t {
            searchHistoryStorage.clear()
        }
        .C(a_2.b())
}
