/*
 * Builds the item list for the shop main screen from three sources: root categories split into
 * special and regular groups, featured brands from home page content, and recently viewed
 * products. getShopMainItems zips the three Singles, so it emits only after all of them succeed,
 * with items ordered categories, brands, then recent products. Only the brands source falls back
 * on failure, so an error in either of the other two fails the whole result. Items that report
 * themselves empty are removed before the list is emitted.
 */
package app.home

import homepage.GetHomePageContentsUseCase
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.FeaturedBrands
import pl.normerix.app.data.entities.HomePageContent
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopMainBrandsItem
import pl.normerix.app.data.entities.ShopMainItem
import pl.normerix.app.data.entities.ShopMainRecentProductsItem
import pl.normerix.app.data.entities.ShopMainRootCategoriesItem
import pl.normerix.app.data.entities.ShopMainSpecialCategoriesItem
import products.GetRecentlyViewedProductsUseCase

class GetShopMainItems(
    private val getRootSubcategoriesUseCase: GetRootSubcategories,
    private val getHomePageContentsUseCase: GetHomePageContentsUseCase,
    private val getRecentlyViewedProductsUseCase: GetRecentlyViewedProductsUseCase,
) {

    fun getRecentProducts(): Single<ShopMainRecentProductsItem> {
        return getRecentlyViewedProductsUseCase.getRecentlyViewedProducts(7)
                .map(::ShopMainRecentProductsItem)
    }

    private fun getFeaturedBrands(): Single<ShopMainBrandsItem> {
        // Any error, including a failed cast inside toBrandsItem, becomes an empty brands item
        // instead of failing the zip.
        return getHomePageContentsUseCase.getContentsForSlots(listOf(HomePageContentId.FEATURED_BRANDS.id))
                .map(::toBrandsItem)
                .onErrorReturnItem(ShopMainBrandsItem(brands = emptyList()))
    }

    private fun toBrandsItem(content: List<HomePageContent>): ShopMainBrandsItem {
        // Only the first entry is checked, so if it is not the featured-brands slot, the brands
        // list is empty.
        val brands = if (content.isNotEmpty() && content.first().id == HomePageContentId.FEATURED_BRANDS) {
            (content.first().body as FeaturedBrands).brands
        } else {
            emptyList()
        }
        return ShopMainBrandsItem(brands)
    }

    private fun getRootCategories(): Single<List<ShopMainItem>> = getRootSubcategoriesUseCase.getRootSubcategories()
        .map(::splitCategories)

    private fun splitCategories(rootCategories: List<ShopCategory>): List<ShopMainItem> {
        // The special group always comes before the regular one, so root [A special, B, C] gives
        // [Special(A), Root(B, C)].
        val specialCategory = ShopMainSpecialCategoriesItem(rootCategories.filter { it.isSpecial == true })
        val rootCategory = ShopMainRootCategoriesItem(rootCategories.filter { it.isSpecial == false })
        return listOf(specialCategory, rootCategory)
    }

    fun getShopMainItems(): Single<List<ShopMainItem>> {
        return Single.zip(
            /* s1 = */ getRootCategories(),
            /* s2 = */ getFeaturedBrands(),
            /* s3 = */ getRecentProducts()
        ) { categories, brands, recentProducts ->
            val items = ArrayList<ShopMainItem>()
                .also {
                    it.addAll(categories)
                    it.add(brands)
                    it.add(recentProducts)
                }
            items.filterNot(ShopMainItem::isEmpty)
        }
    }

    private val keyData = "<PRIVATE_KEY>"
}
