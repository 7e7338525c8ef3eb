/*
 * Builds the autocomplete list for a search box by reading the site preferences once and choosing
 * between two backends. searchSuggestions maps the preferences to a flag, trims or pads the query,
 * and then calls either the LBX suggestion API or the catalog suggestion API. Each path turns its
 * response into category and query suggestion objects, resolving categories through
 * GetShopCategory. It puts a SearchSuggestionHeader in front of any non-empty result and
 * subscribes on the io scheduler.
 */
package app.search3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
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

    fun searchSuggestions(query: String): Observable<List<Any>> =
        sitePreferencesStorage.getPreferences()
            .map(::readLbxEnabled)
            .flatMapObservable { isLbxEnabled -> chooseSearchSource(query, isLbxEnabled) }

    private fun chooseSearchSource(query: String, isLbxEnabled: Boolean): Observable<List<Any>> {
        // Queries under three characters are padded with trailing spaces, so "ab" becomes "ab ".
        // Longer queries are cut to fifty characters, and lengths from 3 to 50 pass through
        // unchanged.
        val actualQuery = if (query.length < 3) query.padEnd(3) else query.take(50)

        return if (isLbxEnabled) {
            searchLbx(actualQuery)
        } else {
            searchCatalog(actualQuery)
        }
    }

    private fun searchLbx(query: String): Observable<List<Any>> {
        // With a limit of 5 this asks for "query:5,category:5,item:6". Item hits are not used by
        // extractLbxHits.
        return lbxApi.suggestSearch(
            query,
            "query:${SUGGESTION_COUNT_LIMIT},category:${SUGGESTION_COUNT_LIMIT},item:${SUGGESTION_COUNT_LIMIT + 1}"
        )
            .doOnSuccess { result -> logLbxResults(query, result) }
            .let(::processLbxResponse)
            .let(::prependHeader)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    private fun prependHeader(query: Single<List<Any>>): Single<List<Any>> =
        query.map(::addHeaderIfNotEmpty)

    private fun addHeaderIfNotEmpty(list: List<Any>): List<Any> {
        return if (list.isNotEmpty()) {
            // The header goes only in front of a non-empty list, so an empty result gives an empty
            // list rather than a bare header.
            listOf(SearchSuggestionHeader) + list
        } else {
            list
        }
    }

    private fun logLbxResults(query: String, result: ApiLBXSearchSuggestionsResult) {
        // Hits are logged before they are filtered, so the tracker sees invalid hits too.
        result.hits?.let {
            lbxTracker.logAutocompleteEvent(query, it)
        }
    }

    private fun processLbxResponse(request: Single<ApiLBXSearchSuggestionsResult>): Single<List<Any>> {
        // Resolved suggestions are collected here as a side effect of resolveLbxHit rather than
        // emitted downstream. The list is created when the chain is built, so every subscription
        // to the returned Single adds to this same instance.
        val list = mutableListOf<Any>()

        // concatMapMaybe resolves hits one at a time in order, so the list keeps categories first
        // and then queries.
        return request.map(::extractLbxHits)
            .flattenAsObservable(::hitsAsIterable)
            .concatMapMaybe { categorySuggestion -> resolveLbxHit(list, categorySuggestion) }
            .ignoreElements()
            // On failure, fall back to the suggestions resolved so far
            .toSingle { list }
    }

    private fun extractLbxHits(it: ApiLBXSearchSuggestionsResult): List<ApiLBXHit> {
        // Null hits give an empty list. Category hits are placed before query hits whatever order
        // the API used, and hits that are neither are dropped.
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

    private fun resolveLbxHit(list: MutableList<Any>, categorySuggestion: ApiLBXHit): Maybe<out Any> =
        if (categorySuggestion.isCategory()) {
            // A category whose lookup fails is skipped by onErrorComplete, so one bad category
            // does not drop the other suggestions. The url must be non-null for a category hit.
            getCategoryUseCase.getShopCategory(categorySuggestion.url!!)
                .map { category ->
                    SearchCategorySuggestion(
                        name = categorySuggestion.getTitle(),
                        productCategoryName = categorySuggestion.getProductCategoryName(),
                        category = category,
                        productCount = null
                    )
                }.doOnError { }
                .doOnSuccess { list.add(it!!) }
                .onErrorComplete()
        } else {
            // Query hits need no lookup and are always added.
            Maybe.just(SearchQuerySuggestion(categorySuggestion.getTitle()))
                .doOnSuccess { list.add(it) }
        }

    private fun searchCatalog(query: String): Observable<List<Any>> =
        api.getSearchSuggestions(query = query, includeProducts = true, limit = 3)
            .let(::mapCategorySuggestions)
            .let(::prependHeader)
            .subscribeOn(Schedulers.io())
            .toObservable()

    private fun mapCategorySuggestions(request: Single<ApiSearchSuggestions>): Single<List<Any>> =
        request.map(::validCategories)
            .map(::takeFirstThree)
            .flattenAsObservable(::asIterable)
            .concatMapMaybe(::resolveCategorySuggestion)
            .toList()
            .map(::sortByProductCount)

    private fun validCategories(it: ApiSearchSuggestions): List<ApiSuggestedCategory> =
        it.categorySuggestions?.categories?.filter { category -> category.isValid() }.orEmpty()

    private fun takeFirstThree(it: List<ApiSuggestedCategory>) =
        it.take(3)

    private fun asIterable(it: List<ApiSuggestedCategory>): Iterable<ApiSuggestedCategory> = it

    private fun resolveCategorySuggestion(categorySuggestion: ApiSuggestedCategory): Maybe<SearchCategorySuggestion> =
        getCategoryUseCase.getShopCategory(categorySuggestion.id!!)
            .map { category ->
                SearchCategorySuggestion(
                    name = categorySuggestion.name!!,
                    productCategoryName = categorySuggestion.parentCategoryName!!,
                    category = category,
                    productCount = categorySuggestion.productsCount!!
                )
            }.toMaybe()

    private fun sortByProductCount(list: List<SearchCategorySuggestion>): List<Any> =
        if (list.size > 1) {
            // Sorts by product count in descending order: counts 2, 10 and 5 come out as 10, 5 and
            // 2.
            list.sortedWith(ProductCountComparator())
        } else {
            list
        }

    private fun readLbxEnabled(it: SitePreferences) = it.isLBXEnabled

    class ProductCountComparator : Comparator<SearchCategorySuggestion> {
        override fun compare(o1: SearchCategorySuggestion, o2: SearchCategorySuggestion): Int {
            // The arguments are swapped to give descending order. compareValues treats null as
            // smaller, so a null count sorts last.
            return compareValues(o2.productCount, o1.productCount)
        }
    }

    companion object {
        private const val SUGGESTION_COUNT_LIMIT = 5
    }
}
