/*
 * Sends scratch-promotion events to Firebase, and every event carries the same five scratch
 * fields. Each public track method builds its bundle through buildParams. It then hands the bundle
 * to logEvent under a fixed event name, and logEvent forwards it to FirebaseTracker. The track
 * methods differ only in that event name. No state is kept between calls beyond the two injected
 * collaborators, so events can be sent in any order.
 */
package app.scratch2

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import android.os.Bundle

class ScratchAnalytics(
    private val firebaseTracker: FirebaseTracker,
    private val paramsCollector: AnalyticsBundleFactory,
) {

    fun trackPromotionView(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ) {
        val bundle = buildParams(scratchType, scratchId, isScratched, productId, scratchImage)
        logEvent("view_scratch_promotion", bundle)
    }

    fun trackPromotionSelect(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ) {
        val bundle = buildParams(scratchType, scratchId, isScratched, productId, scratchImage)
        logEvent("select_scratch_promotion", bundle)
    }

    fun trackExposed50(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ) {
        val bundle = buildParams(scratchType, scratchId, isScratched, productId, scratchImage)
        logEvent("scratch_exposed_50", bundle)
    }

    fun trackButtonClick(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ) {
        val bundle = buildParams(scratchType, scratchId, isScratched, productId, scratchImage)
        logEvent("click_scratch_button", bundle)
    }

    fun trackAward(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ) {
        val bundle = buildParams(scratchType, scratchId, isScratched, productId, scratchImage)
        logEvent("scratch_award", bundle)
    }

    fun trackCopyCodeClick(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ) {
        val bundle = buildParams(scratchType, scratchId, isScratched, productId, scratchImage)
        logEvent("click_scratch_copy_code", bundle)
    }

    /**
     * This is the single point through which every event leaves this class.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        firebaseTracker.logEvent(eventName, bundle)
    }

    private fun buildParams(
        scratchType: String,
        scratchId: String?,
        isScratched: Boolean,
        productId: String?,
        scratchImage: String?,
    ): Bundle {
        // The bundle starts from whatever the factory returns. The keys below are written over it,
        // so any key of the same name that the factory has already set is replaced.
        val bundle = paramsCollector.buildBundle()
        bundle.putString("scratch_type", scratchType)
        // A null id, product or image is stored as a null value, and its key is still present in
        // the bundle.
        bundle.putString("scratch_id", scratchId)
        // The flag is stored as the text "true" or "false" rather than as a boolean value.
        bundle.putString("is_scratched", isScratched.toString())
        bundle.putString("product_id", productId)
        bundle.putString("scratch_image_url", scratchImage)
        return bundle
    }
}
