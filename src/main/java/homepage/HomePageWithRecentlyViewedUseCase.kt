/*
 * Emits home page contents with a recently-viewed section appended. Only the recently-viewed
 * products are fetched again when refresh is called. Home contents load once per subscription.
 * combineLatest emits once both sides have a value, and again for each new product list.
 */
package homepage

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.HomePageContent
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.HomePageContents
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.RecentProducts
import products.GetRecentlyViewedProductsUseCase

class HomePageWithRecentlyViewedUseCase(
    private val getHomePageContentsUseCase: GetHomePageContentsUseCase,
    private val getRecentlyViewedProductsUseCase: GetRecentlyViewedProductsUseCase,
) {
    /**
     * A PublishSubject drops refresh calls made before anyone subscribes; startWithItem makes sure
     * the first fetch still happens.
     */
    private val refreshTrigger = PublishSubject.create<Unit>()

    private fun fetchRecentlyViewed(unit: Unit): Single<List<ProductDetails>> {
        // At most 6 products are requested.
        return getRecentlyViewedProductsUseCase.getRecentlyViewedProducts(6)
    }

    private fun combineWithRecentlyViewed(
        homePageContentsWithServerTime: Pair<HomePageContents, LocalDateTime>,
        recentlyViewedProducts: List<ProductDetails>,
    ) = if (recentlyViewedProducts.isNotEmpty()) {
        // The section goes last in the list; with no products the contents pass through unchanged.
        val content = HomePageContent(HomePageContentId.RECENTLY_VIEWED, null, RecentProducts(recentlyViewedProducts))
        homePageContentsWithServerTime.first.copy(
            homeListItems = homePageContentsWithServerTime.first.homeListItems + content,
        ) to homePageContentsWithServerTime.second
    } else {
        homePageContentsWithServerTime
    }

    fun observeHomePageContents(): Flowable<Pair<HomePageContents, LocalDateTime>> {
        // switchMapSingle drops a fetch still pending when a newer refresh arrives, and LATEST
        // keeps only the newest product list under backpressure.
        return Flowable.combineLatest(
            getHomePageContentsUseCase.getContents().toFlowable(),
            refreshTrigger.startWithItem(Unit).switchMapSingle(::fetchRecentlyViewed).toFlowable(BackpressureStrategy.LATEST),
        ) { homePageContentsWithServerTime, recentlyViewedProducts ->
            combineWithRecentlyViewed(
                homePageContentsWithServerTime,
                recentlyViewedProducts,
            )
        }
    }

    fun refresh() {
        // This has an effect only while observeHomePageContents is subscribed.
        refreshTrigger.onNext(Unit)
    }
}
