/*
 * Backs a RecentItemsStore with AppStorage.searchHistory; loading into a LinkedHashSet keeps the
 * stored order and drops repeated entries.
 */
package app.account

class SearchHistory(
    private val appStorage: AppStorage
) : RecentItemsStore<String>(3u) {
    override fun onItemsChanged() {
        appStorage.searchHistory = items.toList()
    }

    override fun createItems(): LinkedHashSet<String> {
        return LinkedHashSet(appStorage.searchHistory)
    }
}
