package app.favorites2

import Lb.a_2
import api2.ApiService
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import kb.q_2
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
    fun getFavorites(withDetails: Boolean = false): q_2<List<Any>> {
        return getCustomerSignedInStateUseCase.observeGuest()
            .n {
                // Guests get an empty list and the API is never called.
                if (it) {
                    q_2.u(emptyList())
                } else {
                    fetchFavoritesPage(offset = 0, limit = PAGE_SIZE, withDetails = withDetails)
                        .n {
                            /* Pełna pierwsza strona: dociągana jest druga.
                         Błąd drugiej strony zwraca samą pierwszą. */
                            if (it.size == PAGE_SIZE) {
                                // At most two pages are read, so the result holds no more than 400
                                // items even when more exist.
                                fetchFavoritesPage(
                                    offset = PAGE_SIZE,
                                    limit = PAGE_SIZE,
                                    withDetails = withDetails
                                )
                                    .v { loaded -> it + loaded }
                                    .A(it)
                            } else {
                                q_2.u(it)
                            }
                        }
                }.v { it.H0() }
            }
    }

    /**
     * Pobiera jedną "stronę" ulubionych. Rozmiar strony określa limit
     */
    private fun fetchFavoritesPage(offset: Int, limit: Int, withDetails: Boolean): q_2<List<Any>> {
        // The list id is looked up again for each page, so a second page repeats that request.
        return loadFavoriteListId()
            .n { (id, listId) ->
                api.getProductListItems(
                    customerId = id,
                    customProductId = listId,
                    offset = offset,
                    limit = limit,
                    ascending = false,
                    withDetails = withDetails
                ).v { response -> response.data.toFavorites() }
            }
    }

    /**
     * Ładuje id Konta Klienta oraz id List z ulubionymi dla konta Klienta.
     * Brakująca lista ulubionych jest najpierw tworzona.
     */
    fun loadFavoriteListId(): q_2<Pair<String, String>> {
        return q_2.s(authTokenManager::getCustomerId)
            .n { id ->
                api.getProductLists(customerId = id)
                    .n { response ->
                        val favoriteList = response.findFavoriteList()
                        // After the list is created, the lists are fetched again to get the new
                        // list's id.
                        val favoriteListOrNull = if (favoriteList == null) {
                            createFavoritesListUseCase
                                .loadFavorites()
                                .g(
                                    api.getProductLists(customerId = id)
                                        .v { it.findFavoriteList() }
                                )
                        } else {
                            q_2.u(favoriteList)
                        }
                        favoriteListOrNull
                            .v { id to it.listId }
                    }
            }.H(a_2.b())
    }

    private companion object {
        /**
         * One full page of this size triggers a second request at offset 200.
         */
        private const val PAGE_SIZE = 200
    }
}
