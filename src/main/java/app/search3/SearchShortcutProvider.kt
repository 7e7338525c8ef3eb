/*
 * Builds the search shortcut screen from three sources: a buttons section from site preferences, a
 * history section from stored queries and a popular phrases section. The popular phrases come from
 * an in-memory cache, the LBX trending endpoint or the general suggestions endpoint. Each section
 * is built as its own Single and zipped in a fixed order (buttons, history, populars). The history
 * and popular lists get a header item put at index 0 only when they have entries. Network results
 * are written to the shared popularSearchCache, so later loads reuse them instead of calling an
 * API again.
 */
package app.search3

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import api2.LbxSearchApi
import app.account.ListState
import app.account.SearchHistory
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiSearchSuggestions
import pl.normerix.app.data.entities.SearchShortcutButtonsSection
import pl.normerix.app.data.entities.SearchShortcutContent
import pl.normerix.app.data.entities.SearchShortcutHeader
import pl.normerix.app.data.entities.SearchShortcutHistorySection
import pl.normerix.app.data.entities.SearchShortcutPopularsSection
import pl.normerix.app.data.entities.SearchShortcutSection
import pl.normerix.app.data.entities.lbx.ApiLBXPopularSearchItem
import io.reactivex.rxjava3.kotlin.Singles
import pl.normerix.app.data.entities.SearchShortcutItem

class SearchShortcutProvider(
    private val searchHistoryStorage: SearchHistory,
    private val api: ApiService,
    private val lbxApi: LbxSearchApi,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val popularSearchCache: ListState<SearchShortcutContent>
) {

    // Buttons, history and popular sections, with empty sections dropped.
    fun loadShortcuts(): Single<List<SearchShortcutSection>> =
        Singles.zip(
            buildButtonsSection(),
            buildHistorySection(),
            fetchSuggestionsByPreferences()
        )
            .map { it.toList() }
            .map { sections -> sections.filter { !it.isEmpty() } }
            .subscribeOn(Schedulers.io())

    /**
     * The cache takes priority over the preferences flag, so a filled cache is reused even if the
     * LBX setting has changed since. An error from getPreferences is not caught here and fails the
     * whole zip in loadShortcuts.
     */
    private fun fetchSuggestionsByPreferences(): Single<SearchShortcutPopularsSection> = sitePreferencesStorage.getPreferences()
        .flatMap { preferences ->
            return@flatMap when {
                // An empty cache falls through to a fetch, so an API success that returned no
                // phrases leads to another fetch on the next load.
                popularSearchCache.getList().isNotEmpty() -> Single.just(popularSearchCache.getList()).withPopularsSection()
                preferences.isLBXEnabled -> fetchLbxSuggestions()
                else -> fetchSuggestions()
            }
        }

    /**
     * Single.just reads the snapshot right away when this method is called, not at subscription.
     */
    private fun buildHistorySection(): Single<SearchShortcutHistorySection> = Single.just(searchHistoryStorage.snapshot())
        .map { it.toSuggestionContents() }
        .map { list: List<SearchShortcutContent> ->
            when {
                // An empty history gets no header. Three stored queries become four items, with
                // the recent header first.
                list.isEmpty() -> list
                else -> list.toMutableList<SearchShortcutItem>().also { it.add(0, SearchShortcutHeader(true, R.string.header_recent)) }
            }
        }
        .map(::SearchShortcutHistorySection)

    /**
     * If preferences fail to load, this falls back to a default-constructed buttons section, so
     * this section never fails the zip.
     */
    private fun buildButtonsSection(): Single<SearchShortcutButtonsSection> = sitePreferencesStorage.getPreferences()
        .map { sitePreferences ->
            SearchShortcutButtonsSection(sitePreferences.areStoresEnabled)
        }
        .onErrorReturnItem(SearchShortcutButtonsSection())

    /**
     * Asks for five popular phrases. The result is cached before the error fallback, so a failure
     * is never cached and only yields an empty section.
     */
    private fun fetchSuggestions(): Single<SearchShortcutPopularsSection> = api.getSearchSuggestions(
        query = "\" \"",
        source = true,
        popularSearchPhrasesCount = 5
    )
        .map { suggestions -> suggestions.extractPopularPhrases() }
        .map { it.toSuggestionContents() }
        .doOnSuccess(::cacheSuggestions)
        .onErrorReturnItem(emptyList())
        .withPopularsSection()

    /**
     * Keeps at most five trending titles and handles caching and errors the same way as
     * fetchSuggestions.
     */
    private fun fetchLbxSuggestions(): Single<SearchShortcutPopularsSection> = lbxApi.getTrendingQueries()
        .map { it.limitLbxPhrases() }
        .doOnSuccess(::cacheSuggestions)
        .onErrorReturnItem(emptyList())
        .withPopularsSection()

    /**
     * Null suggestions or null phrases give an empty list rather than an error.
     */
    private fun ApiSearchSuggestions.extractPopularPhrases(): List<String> = productSuggestions?.popularSearchPhrases?.take(5).orEmpty()

    private fun List<String>.toSuggestionContents(): List<SearchShortcutContent> = map(::SearchShortcutContent)

    private fun List<ApiLBXPopularSearchItem>.limitLbxPhrases(): List<SearchShortcutContent> = toLbxPopularContents().take(5)

    /**
     * Replaces the whole cached list, which fetchSuggestionsByPreferences reads on later loads.
     */
    private fun cacheSuggestions(suggestions: List<SearchShortcutContent>) {
        popularSearchCache.setList(suggestions)
    }

    private fun List<ApiLBXPopularSearchItem>.toLbxPopularContents(): List<SearchShortcutContent> = map { SearchShortcutContent(it.title) }

    /**
     * Shared by all three popular sources, so the cached path gets the same header rule as freshly
     * fetched lists.
     */
    private fun Single<List<SearchShortcutContent>>.withPopularsSection(): Single<SearchShortcutPopularsSection> = map { list: List<SearchShortcutContent> ->
        when {
            // An empty list passes through with no header added.
            list.isEmpty() -> list
            else -> list.toMutableList<SearchShortcutItem>().also {
                it.add(0, SearchShortcutHeader(title = R.string.header_popular))
            }
        }
    }
        .map(::SearchShortcutPopularsSection)
}
