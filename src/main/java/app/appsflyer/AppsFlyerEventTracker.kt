/*
 * Sends shopping, search and account events to the AppsFlyer SDK, and sets or clears the customer
 * user id that the SDK attaches to them. Each public log method turns a tracking object into a map
 * of AppsFlyer parameter keys and hands it to logEvent. logEvent passes the map, with the stored
 * Context, to the shared AppsFlyerLib instance. Optional values are wrapped in ?.let, so a null
 * value gives a null entry instead of a key pair when the list goes to pairsToMap. Apart from its
 * two constructor dependencies, the class holds no state.
 */
package app.appsflyer

import android.content.Context
import app.account.AccountPrefs
import app.ui.extensions.pairsToMap
import com.appsflyer.AppsFlyerLib
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.tracking.CheckoutTrackingData
import pl.normerix.app.data.entities.tracking.ProductTrackingData
import pl.normerix.app.data.entities.tracking.toIsHaveHebeCardParameter

class AppsFlyerEventTracker(
    private val context: Context,
    private val accountManager: AccountPrefs
) {

    /**
     * Every event goes out through this one method, which uses the process-wide AppsFlyerLib
     * singleton, so no SDK instance is kept in this class.
     */
    private fun logEvent(eventName: String, values: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, values)
    }

    fun clearCustomerId() {
        // Passing null removes the user id, so later events carry none until updateCustomerId sets
        // it again.
        AppsFlyerLib.getInstance().setCustomerUserId(null)
    }

    /**
     * Price and quantity are always sent, while category and currency are sent only when non-null,
     * because let on null returns null rather than a pair. The product id fills both af_content
     * and af_content_id.
     */
    fun logAddToCart(productTrackingData: ProductTrackingData) {
        logEvent(
            "af_add_to_cart",
            pairsToMap(
                "af_price" to productTrackingData.price,
                "af_content" to productTrackingData.id,
                "af_content_id" to productTrackingData.id,
                productTrackingData.primaryCategoryId?.let {
                    "af_content_type" to it
                },
                productTrackingData.currency?.let {
                    "af_currency" to it
                },
                "af_quantity" to productTrackingData.quantity
            )
        )
    }

    /**
     * Sends the same fields as logAddToCart, without af_content and af_quantity.
     */
    fun logAddToWishlist(productTrackingData: ProductTrackingData) {
        logEvent(
            "af_add_to_wishlist",
            pairsToMap(
                "af_price" to productTrackingData.price,
                "af_content_id" to productTrackingData.id,
                productTrackingData.primaryCategoryId?.let {
                    "af_content_type" to it
                },
                productTrackingData.currency?.let {
                    "af_currency" to it
                }
            )
        )
    }

    /**
     * The price comes from the caller, not from checkoutTrackingData. af_quantity is the number of
     * line items, so two items with quantity 3 each give 2. Ids and categories are parallel lists
     * in item order.
     */
    fun logInitiatedCheckout(checkoutTrackingData: CheckoutTrackingData, productPrice: Double) {
        logEvent(
            "af_initiated_checkout",
            mapOf(
                "af_price" to productPrice,
                "af_content_id" to checkoutTrackingData.items.map {
                    it.productId
                },
                "af_content_type" to checkoutTrackingData.items.map {
                    it.primaryCategoryId
                },
                "af_currency" to checkoutTrackingData.currency.isoValue,
                "af_quantity" to checkoutTrackingData.items.size
            )
        )
    }

    /**
     * Logs two events with the same map: first the first_purchase or second_purchase event chosen
     * by isFirstPurchase, then af_purchase. Revenue and price both take order.productsPrice, and
     * product ids come from the order, while content types come from cartItems.
     */
    fun logPurchase(
        order: Order,
        cartItems: List<CartItem>,
        isFirstPurchase: Boolean
    ) {
        // Every purchase that is not the first is reported as second_purchase, so the fifth
        // purchase gets that name too.
        val purchaseType = if (isFirstPurchase) {
            "first_purchase"
        } else {
            "second_purchase"
        }

        logEvent(
            eventName = purchaseType,
            values = mapOf(
                "af_revenue" to order.productsPrice,
                "af_price" to order.productsPrice,
                "af_content" to order.productItems.map { it.productId },
                "af_content_id" to order.productItems.map { it.productId },
                "af_content_type" to cartItems.map { it.primaryCategoryId },
                "af_currency" to order.currency.isoValue,
                "af_quantity" to order.productItems.size,
                "af_order_id" to order.orderNumber
            )
        )

        logEvent(
            eventName = "af_purchase",
            values = mapOf(
                "af_revenue" to order.productsPrice,
                "af_price" to order.productsPrice,
                "af_content" to order.productItems.map { it.productId },
                "af_content_id" to order.productItems.map { it.productId },
                "af_content_type" to cartItems.map { it.primaryCategoryId },
                "af_currency" to order.currency.isoValue,
                "af_quantity" to order.productItems.size,
                "af_order_id" to order.orderNumber
            )
        )
    }

    /**
     * Only the ids of the result products are sent, in result order; an empty result gives an
     * empty list.
     */
    fun logSearch(searchTerm: String, products: List<ProductDetails>) {
        logEvent(
            "af_search",
            mapOf(
                "af_search_string" to searchTerm,
                "af_content_list" to products.map { it.id }
            )
        )
    }

    fun logLogin(isNewCustomer: Boolean) {
        logEvent(
            "af_login",
            mapOf("af_client" to if (isNewCustomer) "new" else "existing")
        )
    }

    /**
     * The method is "loyaltyCard" when toIsHaveHebeCardParameter is true for the flow, otherwise
     * "standard".
     */
    fun logCompleteRegistration(flow: SignUpFlow) {
        logEvent(
            "af_complete_registration",
            mapOf("af_registration_method" to if (flow.toIsHaveHebeCardParameter()) "loyaltyCard" else "standard")
        )
    }

    /**
     * The special price wins over the regular price: with price 49.99 and specialPrice 39.99, it
     * sends 39.99. If both are null, no af_price pair is built. Unlike logAddToCart, this always
     * sends the currency.
     */
    fun logContentView(productDetails: ProductDetails) {
        logEvent(
            "af_content_view",
            pairsToMap(
                (productDetails.specialPrice ?: productDetails.price)?.let {
                    "af_price" to it.toDouble()
                },
                "af_content" to productDetails.id,
                "af_content_id" to productDetails.id,
                productDetails.primaryCategoryId?.let {
                    "af_content_type" to it
                },
                "af_currency" to productDetails.currency.isoValue
            )
        )
    }

    /**
     * contentType is optional, and productIds is sent as given, even when empty.
     */
    fun logListView(contentType: String?, productIds: List<String>) {
        logEvent(
            "af_list_view",
            pairsToMap(
                contentType?.let {
                    "af_content_type" to it
                },
                "af_content_list" to productIds
            )
        )
    }

    fun updateCustomerId() {
        // When there is no customer this sets null, which has the same effect as clearCustomerId.
        AppsFlyerLib.getInstance().setCustomerUserId(accountManager.customer?.customerId)
    }
}
