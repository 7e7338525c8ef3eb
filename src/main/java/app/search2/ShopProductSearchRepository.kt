package app.search2

import api2.ApiService
import api2.LbxSearchApi
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.LBXRefinementDefinitions
import pl.normerix.app.data.entities.ShopProductSearchFilters
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.lbx.toShopProductSearchFilters as toLbxShopProductSearchFilters
import pl.normerix.app.data.entities.toShopProductSearchFilters

class ShopProductSearchRepository(
    private val hebeApi: ApiService,
    private val lbxApi: LbxSearchApi,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {
    private fun removePromoRefinements(single: Single<ShopProductSearchFilters>): Single<ShopProductSearchFilters> =
        single.map(::excludePromoRefinement)

    private fun excludePromoRefinement(filters: ShopProductSearchFilters) =
        filters.copy(
            customRefinements =
                filters.customRefinements.filterNot {
                    // Drops custom refinements with this label, compared ignoring case. Other
                    // refinements keep their order.
                    it.label.equals("Wszystkie promocje", ignoreCase = true)
                },
        )

    /**
     * isLBXEnabled picks the backend. Only the LBX path can yield null filters.
     */
    private fun selectSearchSource(
        query: String,
        preferences: SitePreferences,
    ) = if (preferences.isLBXEnabled) {
        searchLbx(
            query = query,
            refinementDefinitions = preferences.lbxRefinementDefinitions,
            defaultCurrency = preferences.defaultCurrency,
            boxCategoryDepthLevel = preferences.lbxBoxCategoryDepthLevel,
        )
    } else {
        searchHebe(query)
    }

    /**
     * Only one hit is requested because only facets are read. LBX pages start at 1, so page 1 is
     * the first page. A response without results or facets maps to null.
     */
    private fun searchLbx(
        query: String,
        refinementDefinitions: LBXRefinementDefinitions?,
        defaultCurrency: AppCurrency,
        boxCategoryDepthLevel: Int?,
    ): Single<ShopProductSearchFilters?> =
        lbxApi.searchShopProducts(query = query, size = 1, page = 1)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .map { response ->
                response
                    .results
                    ?.facets
                    ?.toLbxShopProductSearchFilters(
                        refinementDefinitions = refinementDefinitions,
                        defaultCurrency = defaultCurrency,
                        boxCategoryDepthLevel = boxCategoryDepthLevel,
                    )
            }

    /**
     * This API counts pages from 0, so page 0 with size 1 asks for only the first hit, enough to
     * read the filters.
     */
    private fun searchHebe(query: String): Single<ShopProductSearchFilters> =
        hebeApi.searchShopProducts(
            queryMap = emptyMap(),
            shortQuery = query,
            page = 0,
            pageSize = 1,
        )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .map { it.toShopProductSearchFilters() }

    /**
     * Always queries the main API, whatever isLBXEnabled says, and strips the promotions
     * refinement, which plain searches keep.
     */
    fun refineSearch(refineValue: Map<String, String>): Single<ShopProductSearchFilters> =
        removePromoRefinements(
            hebeApi.getShopProducts(
                queryMap = refineValue,
                page = 0,
                pageSize = 1,
            )
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .map { it.toShopProductSearchFilters() },
        )

    /**
     * Preferences are fetched for each search before the backend is chosen.
     */
    fun searchProducts(query: String): Single<ShopProductSearchFilters?> =
        sitePreferencesStorage.getPreferences()
            .flatMap { preferences ->
                selectSearchSource(
                    query = query,
                    preferences = preferences,
                )
            }
}
