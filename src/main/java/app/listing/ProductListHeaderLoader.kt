/*
 * Assembles the header shown above a product list from three lookups combined with Single.zip:
 * risk reducer content, a title source, and a flag telling whether more categories can be offered.
 * For a promotion request, the title comes from the first fetched promotion. Otherwise it comes
 * from a category resolved from the request item, and a failed category lookup becomes an empty
 * value. The more-categories flag comes from the item itself, or from a search on the query text
 * when site preferences enable it, or is false.
 */
package app.listing

import app.home.GetShopCategory
import app.plp.PlpContentLoader
import app.promo.PromotionRepository
import app.search.CategoryRefinementRepository
import app.search2.ShopProductSearchRepository
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.DeepLinkCategory
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopBrand
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopProductSearchFilters
import pl.normerix.app.data.entities.ShopProductsHeader
import pl.normerix.app.data.entities.ShopProductSearchRefinement as RefinementValue
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.SitePreferences

class ProductListHeaderLoader(
    private val moreCategoriesUseCase: CategoryRefinementRepository,
    private val categoryUseCase: GetShopCategory,
    private val promotionByIdUseCase: PromotionRepository,
    private val plpUseCase: PlpContentLoader,
    private val searchUseCase: ShopProductSearchRepository,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {
    /**
     * Promotion requests take their own path because their title comes from promotions rather than
     * a category; every other item, including null, goes through the category path.
     */
    fun loadHeader(requestedItem: ShopSearchable?, currentQuery: ShopQuery?, appliedRefinements: List<RefinementValue>): Single<ShopProductsHeader> {
        return if (requestedItem is SeeMore.Promotion) {
            this.buildPromotionHeader(requestedItem, currentQuery, appliedRefinements)
        } else {
            this.buildHeaderSingle(requestedItem, currentQuery, appliedRefinements)
        }
    }

    private fun resolveMoreCategories(
        shopSearchable: ShopSearchable?,
        refinements: List<RefinementValue>,
        query: String?
    ): Single<Boolean> {
        // The item takes precedence over the query: an item that supports more categories decides
        // through its refinements, and only an absent or unsupported item falls back to the query
        // text; with neither, the flag is false.
        return if (shopSearchable != null && shopSearchable.moreCategoriesSupported()) {
            moreCategoriesUseCase.findRefinements(shopSearchable, refinements)
        } else if (query != null) {
            sitePreferencesStorage.getPreferences().flatMap { sitePreferences ->
                this.fetchRefinementsIfEnabled(query, sitePreferences)
            }
        } else {
            Single.just(false)
        }
    }

    private fun fetchRefinementsIfEnabled(
        query: String,
        sitePreferences: SitePreferences,
    ): Single<Boolean> {
        // With the preference enabled, the flag is true only when the search for the query returns
        // at least one category refinement.
        return if (sitePreferences.isLBXEnabled) {
            searchUseCase.searchProducts(query).map(this::hasCategoryRefinements)
        } else {
            Single.just(false)
        }
    }

    private fun hasCategoryRefinements(filters: ShopProductSearchFilters): Boolean {
        return filters.categoryRefinements.isNotEmpty()
    }

    // A failed category lookup yields an empty Optional instead of an error
    private fun loadCategory(categoryId: String?): Single<Optional<ShopCategory?>> {
        return if (categoryId != null) {
            categoryUseCase.getShopCategory(categoryId)
                .map { shopCategory -> Optional<ShopCategory?>(shopCategory) }
                .onErrorReturn { return@onErrorReturn Optional<ShopCategory?>(null) }
        } else Single.just(Optional<ShopCategory?>(null))
    }

    private fun buildHeaderSingle(
        requestItem: ShopSearchable?,
        query: ShopQuery?,
        refinements: List<RefinementValue>
    ): Single<ShopProductsHeader> {
        // Category and deep-link items carry the category id directly and brands derive it; any
        // other item, or null, leaves it null, which makes loadCategory emit an empty Optional
        // without calling the use case.
        val categoryId = when (requestItem) {
            is ShopCategory,
            is DeepLinkCategory,
            is SeeMore.Category -> requestItem.id
            is ShopBrand -> requestItem.categoryId()
            else -> null
        }

        val riskReducerMessagesSingle = plpUseCase.loadRiskReducers()

        val categorySingle = loadCategory(categoryId)

        val moreCategoriesSingle = resolveMoreCategories(requestItem, refinements, query?.value)

        // zip emits once all three sources succeed; an error from the risk reducers or the flag
        // lookup fails the whole header, while category errors have already become an empty
        // Optional.
        return Single.zip<PlpContent, Optional<ShopCategory?>, Boolean, ShopProductsHeader>(
            riskReducerMessagesSingle, categorySingle, moreCategoriesSingle
        ) { riskReducerMessages, categoryOptional, moreCategoriesSupported ->
            createProductsHeader(riskReducerMessages, categoryOptional, moreCategoriesSupported)
        }
    }

    private fun createProductsHeader(
        riskReducerMessages: PlpContent,
        categoryOptional: Optional<ShopCategory?>,
        moreCategoriesSupported: Boolean,
    ): ShopProductsHeader {
        // A category header that fails isValid is passed as null, so only a valid one reaches the
        // header; with an empty Optional both name and header are null.
        return ShopProductsHeader(categoryOptional.value?.name,categoryOptional.value?.categoryHeader?.takeIf { it.isValid() } , riskReducerMessages, moreCategoriesSupported)
    }

    private fun buildPromotionHeader(
        request: ShopSearchable?,
        query: ShopQuery?,
        refinements: List<RefinementValue>
    ): Single<ShopProductsHeader> {
        // The cast holds because loadHeader calls this only after checking for SeeMore.Promotion.
        return Single.zip<PlpContent, List<ShopPromotion>, Boolean, ShopProductsHeader>(
            plpUseCase.loadRiskReducers(),
            promotionByIdUseCase.fetchPromotions((request as SeeMore.Promotion).id),
            resolveMoreCategories(request, refinements, query?.value)
        ) { riskReducerMessages, promotionList, moreCategoriesSupported ->
            createPromotionHeader(riskReducerMessages, promotionList, moreCategoriesSupported)
        }
    }

    private fun createPromotionHeader(
        riskReducerMessages: PlpContent,
        promotionList: List<ShopPromotion>,
        moreCategoriesSupported: Boolean,
    ): ShopProductsHeader {
        // With no promotions returned the title is null, and a promotion header never carries a
        // category header.
        return ShopProductsHeader(promotionList.firstOrNull()?.name,null, riskReducerMessages, moreCategoriesSupported)
    }
}
