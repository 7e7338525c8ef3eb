/*
 * Deletes one item from the customer's favorites list, after resolving the customer id and
 * favorites list id through GetFavoritesUseCase, which may first create the list.
 */
package app.favorites2

import api2.ApiService
import io.reactivex.rxjava3.core.Completable

class RemoveFavoriteUseCase(
    private val hebeApi: ApiService,
    private val getFavoritesUseCase: GetFavoritesUseCase,
) {

    fun removeFavorite(favoriteId: String): Completable {
        return getFavoritesUseCase.loadFavoriteListId()
            .flatMapCompletable { (customerId, favoriteListId) ->
                hebeApi.deleteProductListItem(customerId, favoriteListId, favoriteId)
            }
    }
}
