/*
 * Holds the mutable state the checkout form builds up: the first shipping address, the cart id and
 * the invoice data.
 */
package checkout

import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.InvoiceData

/**
 * Data for checkout form
 */
class CheckoutFormData {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var initialShippingAddress: CartShippingAddress
    var cartId: String? = null
        private set
    var invoiceData: InvoiceData = InvoiceData()

    fun updateCartId(id: String) {
        cartId = id
    }
}
