/*
 * Backs a RecentItemsStore with AppStorage.recentlyViewedProducts: createItems loads the saved
 * list into an insertion-ordered set, and onItemsChanged writes the items back.
 */
package app.account

class RecentlyViewedHistory(
    private val appStorage: AppStorage
) : RecentItemsStore<String>(50u) {
    override fun onItemsChanged() {
        appStorage.recentlyViewedProducts = items.toList()
    }

    override fun createItems(): LinkedHashSet<String> {
        return LinkedHashSet(appStorage.recentlyViewedProducts)
    }
}
