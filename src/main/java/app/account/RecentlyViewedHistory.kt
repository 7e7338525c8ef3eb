package app.account

class RecentlyViewedHistory(
    private val appStorage: AppStorage
) : RecentItemsStore(50) {
    override fun onItemsChanged() {
        appStorage.recentlyViewedProducts = items.toList()
    }

    override fun createItems(): LinkedHashSet<String> {
        return LinkedHashSet(appStorage.recentlyViewedProducts)
    }
}
