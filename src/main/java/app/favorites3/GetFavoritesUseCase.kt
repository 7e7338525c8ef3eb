package app.favorites3

import api2.ApiService
import app.auth3.AuthTokenManager
import kb.q_2
import pl.normerix.app.data.entities.findNotifyList
import pl.normerix.app.data.entities.toNotifies

/**
 * Favorites are items of the customer's notify list, so every read and write first resolves that
 * list through getCustomerAndListIds.
 */
class GetFavoritesUseCase(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val createNotifyListUseCase: CreateNotifyListUseCase
) {
    /**
     * Defaults fetch the first 200 items, with product details included and list items excluded,
     * mapped to notifies.
     */
    fun getFavorites(page: Int = 0, pageSize: Int = 200) = getCustomerAndListIds()
        .n { (customerId, listId) ->
            api.getProductListItems(
                customerId = customerId,
                listId = listId,
                page = page,
                pageSize = pageSize,
                includeProductDetails = true,
                includeListItems = false
            ).v { it.data.toNotifies() }
        }

    // Resolves the customer id and the id of the notify list, creating the list when it is missing
    fun getCustomerAndListIds(): q_2<Pair<String, String>> = q_2.s { authTokenManager.getCustomerId() }
        .n { id ->
            api.getProductLists(id)
                .n { response ->
                    response.findNotifyList()?.let { q_2.u(it) }
                        ?: createNotifyListUseCase.execute().g(api.getProductLists(id)).v { it.findNotifyList() }
                }
                .v { list -> Pair(id, list.listId) }
        }
        .H(Lb.a_2.b())
}
