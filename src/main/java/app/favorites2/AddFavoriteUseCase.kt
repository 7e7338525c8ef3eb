/*
 * Adds a product to the customer's wish list by first resolving the customer and list ids, then
 * posting the product to that list and mapping the response to a FavoriteItem.
 */
package app.favorites2

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.toApiCustomerProductListItemRequest
import pl.normerix.app.data.entities.toFavorite

class AddFavoriteUseCase(
    private val hebeApi: ApiService,
    private val getFavoritesUseCase: GetFavoritesUseCase,
) {

    fun addFavorite(productId: String): Single<FavoriteItem> =
        getFavoritesUseCase.loadFavoriteListId()
            .flatMap { (customerId, customerProductListId) ->
                hebeApi.addCustomerProductListItem(customerId, customerProductListId, toApiCustomerProductListItemRequest(productId))
                    .map { it.toFavorite() }
            }

}
