/*
 * Reads the customer's favorite products, which are the items of the product list of the notify
 * type. getCustomerAndListIds looks that list up; when it is absent, it creates it through
 * CreateNotifyListUseCase and fetches the lists again. getFavorites then pages through the list's
 * items with product details and maps them to notify entries, and both chains subscribe on the io
 * scheduler.
 */
package app.favorites3

import api2.ApiService
import app.auth3.AuthTokenManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.findNotifyList
import pl.normerix.app.data.entities.toNotifies

/**
 * getCustomerAndListIds is shared with AddToFavoritesUseCase, and if the lists fetched after
 * creation still hold no notify list, the !! throws inside map and the returned Single errors.
 */
class GetFavoritesUseCase(
    private val api: ApiService,
    private val authTokenManager: AuthTokenManager,
    private val createNotifyListUseCase: CreateNotifyListUseCase
) {
    /**
     * By default this fetches page 0 with up to 200 items, and any error from the id lookup ends
     * this Single too.
     */
    fun getFavorites(page: Int = 0, pageSize: Int = 200) = getCustomerAndListIds()
        .flatMap { (customerId, listId) ->
            api.getProductListItems(
                customerId = customerId,
                listId = listId,
                page = page,
                pageSize = pageSize,
                includeProductDetails = true,
                includeListItems = false
            ).map { it.data.toNotifies() }
        }

    // Resolves the customer id and the id of the notify list, creating the list when it is missing
    fun getCustomerAndListIds(): Single<Pair<String, String>> = Single.fromCallable { authTokenManager.getCustomerId() }
        .flatMap { id ->
            api.getProductLists(id)
                .flatMap { response ->
                    response.findNotifyList()?.let { Single.just(it) }
                        ?: createNotifyListUseCase.execute().andThen(api.getProductLists(id)).map { it.findNotifyList()!! }
                }
                .map { list -> Pair(id, list.listId) }
        }
        .subscribeOn(Schedulers.io())
}
