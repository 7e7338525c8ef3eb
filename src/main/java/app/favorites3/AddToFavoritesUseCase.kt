/*
 * Adds a product to the customer's notify list: the customer and list ids are resolved first, then
 * the item is posted and the response is mapped to a NotifyItem.
 */
package app.favorites3

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.NotifyItem
import pl.normerix.app.data.entities.toApiCustomerProductListItemRequest
import pl.normerix.app.data.entities.toNotify

class AddToFavoritesUseCase(
    private val hebeApi: ApiService,
    private val getFavoritesUseCase: GetFavoritesUseCase
) {
    fun addProductToFavorites(productId: String): Single<NotifyItem> {
        // The add request is issued only after the ids resolve, so a missing notify list is
        // created before the item is posted.
        return getFavoritesUseCase.getCustomerAndListIds()
            .flatMap { (customerId, listId) ->
                hebeApi.addProductListItem(
                    customerId,
                    listId,
                    productId.toApiCustomerProductListItemRequest()
                )
            }
            .map { it.toNotify() }
    }
}
