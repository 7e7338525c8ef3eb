package homepage

import Jb.b_2
import kb.e_2
import kb.u_2
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.HomePageContent
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.HomePageContents
import pl.normerix.app.data.entities.Product
import pl.normerix.app.data.entities.RecentProducts
import products.GetRecentlyViewedProductsUseCase

class HomePageWithRecentlyViewedUseCase(
    private val getHomePageContentsUseCase: GetHomePageContentsUseCase,
    private val getRecentlyViewedProductsUseCase: GetRecentlyViewedProductsUseCase,
) {
    /**
     * refresh() feeds only the recently viewed branch. Home contents are requested once per
     * observeHomePageContents call.
     */
    private val refreshTrigger = b_2.x0<Unit>()

    private fun fetchRecentlyViewed(unit: Unit): u_2<List<Product>> {
        // Asks for recently viewed products with a seed count of 6.
        return getRecentlyViewedProductsUseCase(seedProductsCount = 6)
    }

    /**
     * The server time is passed through unchanged. The list is copied only when there is something
     * to add.
     */
    private fun combineWithRecentlyViewed(
        homePageContentsWithServerTime: Pair<HomePageContents, LocalDateTime>,
        recentlyViewedProducts: List<Product>,
    ) = if (recentlyViewedProducts.isNotEmpty()) {
        // The recently viewed section is appended after all server slots, with no body besides the
        // products.
        val content = HomePageContent(HomePageContentId.RECENTLY_VIEWED, null, RecentProducts(recentlyViewedProducts))
        homePageContentsWithServerTime.first.copy(
            homeListItems = homePageContentsWithServerTime.first.homeListItems + content,
        ) to homePageContentsWithServerTime.second
    } else {
        homePageContentsWithServerTime
    }

    fun observeHomePageContents(): e_2<Pair<HomePageContents, LocalDateTime>> {
        return e_2.d(
            getHomePageContentsUseCase.getContents().I(),
            refreshTrigger.Y(Unit).F(::fetchRecentlyViewed),
        ) { homePageContentsWithServerTime, recentlyViewedProducts ->
            combineWithRecentlyViewed(
                homePageContentsWithServerTime,
                recentlyViewedProducts,
            )
        }
    }

    fun refresh() {
        refreshTrigger.g(Unit)
    }
}
