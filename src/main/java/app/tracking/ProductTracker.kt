/*
 * Reports a product subscription to two analytics channels. trackSubscription turns the product
 * and its section index into ProductTrackingData. That data is then sent under the event name
 * "subscribe_to_product", first to Firebase and then to the Facebook logger, each with its own
 * parameter set.
 */
package app.tracking

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.RecommendationSource
import android.os.Bundle
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.tracking.ProductTrackingData
import pl.normerix.app.data.entities.tracking.addContentGroup
import pl.normerix.app.data.entities.tracking.addFirebaseProductParams
import pl.normerix.app.data.entities.tracking.toFacebookContent
import pl.normerix.app.data.entities.tracking.toProductItemNameValue
import pl.normerix.app.data.entities.tracking.toProductTracking

class ProductTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val paramsCollector: AnalyticsBundleFactory,
) {
    fun trackSubscription(
        product: ProductDetails,
        section: Int,
        contentGroup: List<String>
    ) {
        sendSubscriptionEvents(product.toProductTracking(index = section), contentGroup)
    }

    private fun sendSubscriptionEvents(
        product: ProductTrackingData,
        contentGroup: List<String>
    ) {
        sendFirebaseEvent(product, contentGroup)
        sendFacebookEvent(product)
    }

    private fun sendFacebookEvent(product: ProductTrackingData) {
        // Facebook parameters start from the factory's bundle, while the Firebase event starts
        // from an empty Bundle.
        val params = paramsCollector.buildBundle()

        params.putString("fb_content", product.toFacebookContent())
        params.putString("fb_content_id", product.id)
        params.putString("fb_currency", product.currency)
        params.putString("fb_content_type", RecommendationSource.PRODUCT.label)

        facebookTracker.logEvent(
            "subscribe_to_product",
            params
        )
    }

    private fun sendFirebaseEvent(
        product: ProductTrackingData,
        contentGroup: List<String>
    ) {
        val params = Bundle()
            .addFirebaseProductParams(product, contentGroup)
            .apply {
                putString("product_id", product.id)
                // product_name is set only when toProductItemNameValue(100) returns non-null;
                // otherwise the key is left out.
                product.toProductItemNameValue(100)?.let { putString("product_name", it) }
                // The content group is applied again after the product params and id, so its keys
                // are written last.
                addContentGroup(contentGroup)
            }
        firebaseTracker.logEvent("subscribe_to_product", params)
    }
}
