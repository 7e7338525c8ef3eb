/*
 * Loads the signed-in customer's favorite items, and returns an empty list for guests.
 * getFavorites checks guest status, then fetches up to two pages through fetchFavoritesPage. Each
 * page call resolves the customer id and the favorites list id through loadFavoriteListId. That
 * method reads the customer id from the token manager and looks up the customer's product lists.
 * If the favorites list is missing, it creates the list first, and the lookup is subscribed on the
 * IO scheduler.
 */
package app.favorites2

import api2.ApiService
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.findFavoriteList
import pl.normerix.app.data.entities.toFavorites

/**
 * Pobranie wszystkich ulubionych.
 *
 * @param getCustomerSignedInStateUseCase
 * Pomocniczy do określenia, czy konto zostało zalogowane.
 */
class GetFavoritesUseCase(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val getCustomerSignedInStateUseCase: GuestChecker,
    private val createFavoritesListUseCase: FavoritesLoader
) {
    /**
     * Returns at most 400 items. Only a first page of exactly 200 triggers a second page at offset
     * 200, so 200 then 150 gives 350 items. A first page of 150 is returned alone.
     */
    fun getFavorites(withDetails: Boolean = false): Single<List<FavoriteItem>> {
        return getCustomerSignedInStateUseCase.observeGuest()
            .flatMap {
                // When observeGuest emits true, the result is an empty list and no API call is
                // made.
                if (it) {
                    Single.just(emptyList())
                } else {
                    fetchFavoritesPage(offset = 0, limit = PAGE_SIZE, withDetails = withDetails)
                        .flatMap {
                            /* Pełna pierwsza strona: dociągana jest druga.
                         Błąd drugiej strony zwraca samą pierwszą. */
                            if (it.size == PAGE_SIZE) {
                                fetchFavoritesPage(
                                    offset = PAGE_SIZE,
                                    limit = PAGE_SIZE,
                                    withDetails = withDetails
                                )
                                    .map { loaded -> it + loaded }
                                    .onErrorReturnItem(it)
                            } else {
                                Single.just(it)
                            }
                        }
                }.map { it.toList() }
            }
    }

    /**
     * Pobiera jedną "stronę" ulubionych. Rozmiar strony określa limit
     */
    private fun fetchFavoritesPage(offset: Int, limit: Int, withDetails: Boolean): Single<List<FavoriteItem>> {
        // Each page repeats the list-id lookup, so fetching two pages means two getProductLists
        // requests.
        return loadFavoriteListId()
            .flatMap { (id, listId) ->
                api.getProductListItems(
                    customerId = id,
                    customProductId = listId,
                    offset = offset,
                    limit = limit,
                    ascending = false,
                    withDetails = withDetails
                ).map { response -> response.data.toFavorites() }
            }
    }

    /**
     * Ładuje id Konta Klienta oraz id List z ulubionymi dla konta Klienta.
     * Brakująca lista ulubionych jest najpierw tworzona.
     */
    fun loadFavoriteListId(): Single<Pair<String, String>> {
        // getCustomerId runs only on subscription. subscribeOn makes that read and the
        // subscription to the chained API calls start on the IO scheduler.
        return Single.fromCallable(authTokenManager::getCustomerId)
            .flatMap { id ->
                api.getProductLists(customerId = id)
                    .flatMap { response ->
                        val favoriteList = response.findFavoriteList()
                        val favoriteListOrNull = if (favoriteList == null) {
                            // After the list is created, the product lists are fetched again. The
                            // !! throws, which fails the Single, if the favorites list is still
                            // not found.
                            createFavoritesListUseCase
                                .loadFavorites()
                                .andThen(
                                    api.getProductLists(customerId = id)
                                        .map { it.findFavoriteList()!! }
                                )
                        } else {
                            Single.just(favoriteList)
                        }
                        // The pair holds the customer id first and the list id second, matching
                        // how callers destructure it.
                        favoriteListOrNull
                            .map { id to it.listId }
                    }
            }.subscribeOn(Schedulers.io())
    }

    private companion object {
        /**
         * Serves both as the page limit and as the offset of the second page.
         */
        private const val PAGE_SIZE = 200
    }
}
