package app.favorites2

import api2.ApiService
import kb.b_2

class RemoveFavoriteUseCase(
    private val hebeApi: ApiService,
    private val getFavoritesUseCase: GetFavoritesUseCase,
) {

    fun removeFavorite(favoriteId: String): b_2 {
        // The list id is resolved first, which can create an empty favourites list before
        // deleting.
        return getFavoritesUseCase.loadFavoriteListId()
            .o { (customerId, favoriteListId) ->
                hebeApi.deleteProductListItem(customerId, favoriteListId, favoriteId)
            }
    }
}
