package analytics.tracking

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.CartOrderListener
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.RecommendationSource
import android.os.Bundle
import app.appsflyer.AppsFlyerEventTracker
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.tracking.CartAddingSource
import pl.normerix.app.data.entities.tracking.ProductTrackingData
import pl.normerix.app.data.entities.tracking.addContentGroup
import pl.normerix.app.data.entities.tracking.toFacebookContent
import pl.normerix.app.data.entities.tracking.toFirebaseArrayItemProductParams

/**
 * Sends cart events to the analytics trackers, as WishlistTracker does for the wishlist: an added
 * product goes to Firebase, Facebook, Insider and AppsFlyer; the cart to Marketing Cloud.
 */
class CartAnalyticsTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val insiderTracker: InsiderTracker,
    private val paramsCollector: AnalyticsBundleFactory,
    private val mcTracker: CartOrderListener,
    private val appsFlyerTracker: AppsFlyerEventTracker,
) {

    /** [tab] and [tabIndex] name the tab of the screen the product was added from, when it has tabs. */
    fun trackAddToCart(
        data: ProductTrackingData,
        source: CartAddingSource,
        contentGroup: List<String>,
        tab: String? = null,
        tabIndex: String? = null,
    ) {
        val bundle = Bundle()
        paramsCollector.putECommerceParams(
            bundle,
            "currency" to data.currency,
            "items" to arrayOf(data.toFirebaseArrayItemProductParams(contentGroup)),
            "value" to data.price * data.quantity,
        )
        bundle.putString("add_to_cart_source", source.name.lowercase())
        tab?.let { bundle.putString("tab_name", it) }
        tabIndex?.let { bundle.putString("tab_index", it) }
        paramsCollector.putExperimentVariant(bundle)
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("add_to_cart", bundle)

        val facebookBundle = paramsCollector.buildBundle()
        facebookBundle.putString("fb_content", data.toFacebookContent())
        facebookBundle.putString("fb_content_id", data.id)
        facebookBundle.putString("fb_currency", data.currency)
        facebookBundle.putString("fb_content_type", RecommendationSource.PRODUCT.label)
        paramsCollector.putExperimentVariant(facebookBundle)
        facebookTracker.logValueEvent("fb_mobile_add_to_cart", data.price * data.quantity, facebookBundle)

        insiderTracker.trackAddToCart(data)
        appsFlyerTracker.logAddToCart(data)
    }

    /** A coupon code the customer entered in the cart; a null code sends nothing. */
    fun trackCouponCode(couponCode: String?) {
        couponCode ?: return
        val bundle = Bundle()
        bundle.putString("coupon", couponCode)
        paramsCollector.putExperimentVariant(bundle)
        firebaseTracker.logEvent("add_coupon", bundle)
    }

    /** The cart as it now stands, for Marketing Cloud. */
    fun trackMcCart(cart: Cart) {
        mcTracker.onCartChanged(cart)
    }
}
