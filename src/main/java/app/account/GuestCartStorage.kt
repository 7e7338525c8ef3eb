package app.account

import android.content.SharedPreferences
import app.preferences.PreferenceDelegates
import pl.normerix.app.data.entities.ApiCartReference

/**
 * Provides the ability to store the guest customer ID and
 * basket ID.
 *
 * [getCartReference] throws an exception if needed parts are null.
 */
class GuestCartStorage(prefs: SharedPreferences) {
    private var customerId by PreferenceDelegates.preference(prefs, "guest_customer_id")
    private var basketId by PreferenceDelegates.preference(prefs, "guest_basket_id")

    fun clear() {
        customerId = null
        basketId = null
    }

    fun hasCart() = customerId != null && basketId != null

    fun saveCart(customerId: String, basketId: String) {
        this.customerId = customerId
        this.basketId = basketId
    }

    fun getCartReference(): ApiCartReference {
        check(hasCart()) { "Guest cart does not exist" }
        return ApiCartReference(basketId!!, customerId!!)
    }
}
