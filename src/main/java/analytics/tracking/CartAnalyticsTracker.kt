package analytics.tracking

import analytics.AnalyticsBundleFactory
import analytics.CartOrderListener
import analytics.FirebaseTracker
import analytics.InsiderTracker
import android.os.Bundle
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.tracking.CartAddingSource
import pl.normerix.app.data.entities.tracking.ProductTrackingData
import pl.normerix.app.data.entities.tracking.toFirebaseArrayItemProductParams

/**
 * Sends the cart's events: products added (to Firebase and Insider), coupon codes entered, and
 * each loaded cart to Marketing Cloud.
 */
class CartAnalyticsTracker(
    private val firebaseTracker: FirebaseTracker,
    private val insiderTracker: InsiderTracker,
    private val mcTracker: CartOrderListener,
    private val paramsCollector: AnalyticsBundleFactory,
) {
    fun trackAddToCart(
        product: ProductTrackingData,
        source: CartAddingSource,
        contentGroup: List<String>,
        tab: String? = null,
        tabIndex: String? = null,
    ) {
        val bundle = Bundle()
        paramsCollector.putECommerceParams(
            bundle,
            "currency" to product.currency,
            "value" to product.price * product.quantity,
            "items" to arrayOf(product.toFirebaseArrayItemProductParams(contentGroup)),
        )
        bundle.putString("source", source.name.lowercase())
        bundle.putString("tab", tab)
        bundle.putString("tab_index", tabIndex)
        firebaseTracker.logEvent("add_to_cart", bundle)
        insiderTracker.trackAddToCart(product)
    }

    fun trackCouponCode(couponCode: String) {
        firebaseTracker.logEvent("add_coupon", Bundle().apply { putString("coupon", couponCode) })
    }

    fun trackMcCart(cart: Cart) = mcTracker.onCartChanged(cart)
}
