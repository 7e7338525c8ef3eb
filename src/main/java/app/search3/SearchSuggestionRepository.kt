package app.search3

import kb.e_2
import kb.l_2
import kb.m_2
import kb.q_2
import api2.ApiService
import api2.LbxSearchApi
import pl.normerix.app.data.entities.ApiSearchSuggestions
import pl.normerix.app.data.entities.ApiSuggestedCategory
import pl.normerix.app.data.entities.SearchCategorySuggestion
import pl.normerix.app.data.entities.SearchQuerySuggestion
import pl.normerix.app.data.entities.SearchSuggestionHeader
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.lbx.ApiLBXHit
import pl.normerix.app.data.entities.lbx.ApiLBXSearchSuggestionsResult
import pl.normerix.app.data.entities.lbx.LBXTracker
import app.account.SitePreferencesRepository
import app.home.GetShopCategory

class SearchSuggestionRepository(
    private val getCategoryUseCase: GetShopCategory,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val lbxApi: LbxSearchApi,
    private val api: ApiService,
    private val lbxTracker: LBXTracker
) {

    fun searchSuggestions(query: String): e_2<List<Any>> =
        sitePreferencesStorage.getPreferences()
            .v(::readLbxEnabled)
            .q { isLbxEnabled -> chooseSearchSource(query, isLbxEnabled) }

    private fun chooseSearchSource(query: String, isLbxEnabled: Boolean): Rd.a_2<List<Any>> {
        // Queries shorter than 3 characters are padded with trailing spaces, so "ab" becomes "ab
        // ". Longer ones are cut to their first 50 characters. Both backends receive this adjusted
        // query.
        val actualQuery = if (query.length < 3) query.padEnd(3) else query.take(50)

        return if (isLbxEnabled) {
            searchLbx(actualQuery)
        } else {
            searchCatalog(actualQuery)
        }
    }

    private fun searchLbx(query: String): e_2<List<Any>> {
        // Asks for up to 5 query and 5 category hits, plus SUGGESTION_COUNT_LIMIT + 1 (6) item
        // hits.
        return lbxApi.suggestSearch(
            query,
            "query:${SUGGESTION_COUNT_LIMIT},category:${SUGGESTION_COUNT_LIMIT},item:${SUGGESTION_COUNT_LIMIT + 1}"
        )
            .j { result -> logLbxResults(query, result) }
            .let(::processLbxResponse)
            .let(::prependHeader)
            .H(Lb.a_2.b())
            .I()
    }

    private fun prependHeader(query: q_2<List<Any>>): q_2<List<Any>> =
        query.v(::addHeaderIfNotEmpty)

    /**
     * The header is added only when there is at least one suggestion. An empty result stays empty,
     * with no lone header.
     */
    private fun addHeaderIfNotEmpty(list: List<Any>): List<Any> {
        return if (list.isNotEmpty()) {
            listOf(SearchSuggestionHeader) + list
        } else {
            list
        }
    }

    /**
     * The tracker logs the adjusted query, and is skipped when the response has no hits.
     */
    private fun logLbxResults(query: String, result: ApiLBXSearchSuggestionsResult) {
        result.hits?.let {
            lbxTracker.logAutocompleteEvent(query, it)
        }
    }

    private fun processLbxResponse(request: q_2<ApiLBXSearchSuggestionsResult>): q_2<List<Any>> {
        val list = mutableListOf<Any>()

        return request.v(::extractLbxHits)
            .r(::hitsAsIterable)
            .q { categorySuggestion -> resolveLbxHit(list, categorySuggestion) }
            .y0()
            // On failure, fall back to the category suggestions resolved so far
            .z { list }
    }

    private fun extractLbxHits(it: ApiLBXSearchSuggestionsResult): List<ApiLBXHit> {
        // Invalid hits are dropped, and categories are placed ahead of queries. Null hits give an
        // empty list.
        return it.hits
            ?.filter { hit -> hit.isValid() }
            ?.let { hits ->
                val categories = hits.filter { hit -> hit.isCategory() }
                val queries = hits.filter { hit -> hit.isQuery() }

                categories + queries
            }
            .orEmpty()
    }

    private fun hitsAsIterable(it: List<ApiLBXHit>): Iterable<ApiLBXHit> = it

    private fun resolveLbxHit(list: MutableList<Any>, categorySuggestion: ApiLBXHit): m_2<out Any> =
        if (categorySuggestion.isCategory()) {
            // A category hit must carry a url, or this throws.
            getCategoryUseCase.getShopCategory(categorySuggestion.url!!)
                .v { category ->
                    SearchCategorySuggestion(
                        name = categorySuggestion.title,
                        parentCategoryName = categorySuggestion.productCategoryName,
                        category = category,
                        productCount = null
                    )
                }.h { }
                .j { list.add(it!!) }
                .K()
        } else {
            l_2.W(SearchQuerySuggestion(categorySuggestion.title))
        }

    private fun searchCatalog(query: String): e_2<List<Any>> =
        api.getSearchSuggestions(query = query, includeProducts = true, limit = 3)
            .let(::mapCategorySuggestions)
            .let(::prependHeader)
            .H(Lb.a_2.b())
            .I()

    private fun mapCategorySuggestions(request: q_2<ApiSearchSuggestions>): q_2<List<Any>> =
        request.v(::validCategories)
            .v(::takeFirstThree)
            .r(::asIterable)
            .H(::resolveCategorySuggestion)
            .y0()
            .v(::sortByProductCount)

    private fun validCategories(it: ApiSearchSuggestions): List<ApiSuggestedCategory> =
        it.categorySuggestions?.categories?.filter { category -> category.isValid() }.orEmpty()

    private fun takeFirstThree(it: List<ApiSuggestedCategory>) =
        it.take(3)

    private fun asIterable(it: List<ApiSuggestedCategory>): Iterable<ApiSuggestedCategory> = it

    private fun resolveCategorySuggestion(categorySuggestion: ApiSuggestedCategory): m_2<SearchCategorySuggestion> =
        getCategoryUseCase.getShopCategory(categorySuggestion.id!!)
            .v { category ->
                SearchCategorySuggestion(
                    name = categorySuggestion.name!!,
                    parentCategoryName = categorySuggestion.parentCategoryName!!,
                    category = category,
                    productCount = categorySuggestion.productsCount!!
                )
            }.K()

    private fun sortByProductCount(list: List<SearchCategorySuggestion>): List<Any> =
        if (list.size > 1) {
            list.sortedWith(ProductCountComparator())
        } else {
            list
        }

    private fun readLbxEnabled(it: SitePreferences) = it.isLBXEnabled

    class ProductCountComparator : Comparator<SearchCategorySuggestion> {
        override fun compare(o1: SearchCategorySuggestion, o2: SearchCategorySuggestion): Int {
            // Passes o2 before o1, reversing the argument order of the comparison.
            return Rb.a_2.d(o2.productCount, o1.productCount)
        }
    }

    companion object {
        private const val SUGGESTION_COUNT_LIMIT = 5
    }
}
