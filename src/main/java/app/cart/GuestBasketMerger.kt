/*
 * Moves a guest shopping basket onto the signed-in customer's account. mergeGuestBasket checks
 * whether the stored guest basket has items. If it does, it assigns that basket through the API,
 * deletes the customer's other baskets and triggers a cart refresh. Errors end the chain quietly,
 * and the stored guest cart is cleared once the chain terminates or is disposed.
 */
package app.cart

import api2.ApiService
import app.account.GuestCartStorage
import app.auth3.AuthTokenManager
import app.cart2.RefreshSignal
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartReference

class GuestBasketMerger(
    private val api: ApiService,
    private val guestCartManager: GuestCartStorage,
    private val authTokenManager: AuthTokenManager,
    private val refreshCartEvent: RefreshSignal,
) {
    fun mergeGuestBasket(): Completable {
        if (!guestCartManager.hasCart()) {
            return Completable.complete()
        }

        val guestCartRef = guestCartManager.getCartReference()
        // A failed emptiness check counts as non-empty, so the merge is still attempted. Any later
        // error is swallowed by onErrorComplete, and doFinally clears the guest cart whether or
        // not the merge succeeded.
        return checkBasketEmpty(guestCartRef.basketId)
            .onErrorReturnItem(false)
            .flatMapCompletable { mergeIfNotEmpty(it, { guestCartManager.getCartReference() }, { restoreBasket(it) }) }
            .onErrorComplete()
            .doFinally { guestCartManager.clear() }
    }

    private fun restoreBasket(reference: ApiCartReference): Completable {
        return api.assignBasket(reference)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { mergeBasket(it.basketId) }
            .doOnComplete { refreshCart() }
    }

    private fun refreshCart() = refreshCartEvent.trigger()

    private fun checkBasketEmpty(guestBasketId: String): Single<Boolean> {
        return api.getBasket(guestBasketId, false, false, false, false, false, false)
            .subscribeOn(Schedulers.io())
            .map { it.items.isNullOrEmpty() }
    }

    // Deletes every basket of the customer except the one with the given id.
    private fun mergeBasket(guestBasketId: String): Completable {
        return Single.fromCallable { authTokenManager.getCustomerId() }
            .flatMap { api.getCustomerBaskets(it) }
            .map { it.baskets.orEmpty() }
            .map { it.removeBasketById(guestBasketId) }
            .toObservable()
            .flatMapIterable { it.asIterable() }
            .flatMapCompletable { clearBasket(it) }
    }

    private fun clearBasket(it: ApiBasket) = api.deleteBasket(it.basketId)

    companion object {
        // Only a non-empty basket reads the cart reference and runs the merge; an empty one
        // completes at once.
        private fun mergeIfNotEmpty(
            isEmpty: Boolean,
            getGuestCartRef: () -> ApiCartReference,
            merge: (ApiCartReference) -> Completable
        ): Completable {
            return if (isEmpty) {
                Completable.complete()
            } else {
                val ref = getGuestCartRef()
                merge(ref)
            }
        }

        private fun List<ApiBasket>.removeBasketById(guestBasketId: String): List<ApiBasket> {
            return this.filter { it.basketId != guestBasketId }
        }
    }
}
