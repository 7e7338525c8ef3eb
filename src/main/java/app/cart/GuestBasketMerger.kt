package app.cart

import Lb.a_2
import api2.ApiService
import app.account.GuestCartStorage
import app.auth3.AuthTokenManager
import app.cart2.RefreshSignal
import kb.b_2
import kb.q_2
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartReference

class GuestBasketMerger(
    private val api: ApiService,
    private val guestCartManager: GuestCartStorage,
    private val authTokenManager: AuthTokenManager,
    private val refreshCartEvent: RefreshSignal,
) {
    fun mergeGuestBasket(): b_2 {
        // Without a stored guest cart, no basket is checked, merged or cleared.
        if (!guestCartManager.hasCart()) {
            return b_2.i()
        }

        val guestCartRef = guestCartManager.getCartReference()
        // The guest basket's contents decide whether a merge happens, and the guest cart storage
        // is cleared as the last step.
        return checkBasketEmpty(guestCartRef.basketId)
            .A(false)
            .o { mergeIfNotEmpty(it, { guestCartManager.getCartReference() }, { restoreBasket(it) }) }
            .w()
            .k { guestCartManager.clear() }
    }

    /**
     * The assigned basket's id, not the guest one, is kept when the customer's other baskets are
     * deleted, and the cart refresh is triggered after that.
     */
    private fun restoreBasket(reference: ApiCartReference): b_2 {
        return api.assignBasket(reference)
            .H(a_2.b())
            .o { mergeBasket(it.basketId) }
            .m { refreshCart() }
    }

    private fun refreshCart() = refreshCartEvent.trigger()

    private fun checkBasketEmpty(guestBasketId: String): q_2<Boolean> {
        return api.getBasket(guestBasketId, false, false, false, false, false, false)
            .H(a_2.b())
            .v { it.items.isNullOrEmpty() }
    }

    // Deletes every basket of the customer except the one with the given id.
    private fun mergeBasket(guestBasketId: String): b_2 {
        return q_2.s { authTokenManager.getCustomerId() }
            .n { api.getCustomerBaskets(it) }
            .v { it.baskets.orEmpty() }
            .v { it.removeBasketById(guestBasketId) }
            .K()
            .N { it.asIterable() }
            .L { clearBasket(it) }
    }

    private fun clearBasket(it: ApiBasket) = api.deleteBasket(it.basketId)

    companion object {
        private fun mergeIfNotEmpty(
            isEmpty: Boolean,
            getGuestCartRef: () -> ApiCartReference,
            merge: (ApiCartReference) -> b_2
        ): b_2 {
            // An empty guest basket is never assigned to the customer.
            return if (isEmpty) {
                b_2.i()
            } else {
                val ref = getGuestCartRef()
                merge(ref)
            }
        }

        // With baskets [a, b, c] and id b, the result is [a, c].
        private fun List<ApiBasket>.removeBasketById(guestBasketId: String): List<ApiBasket> {
            return this.filter { it.basketId != guestBasketId }
        }
    }
}
