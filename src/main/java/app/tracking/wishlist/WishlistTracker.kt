/*
 * Reports wishlist additions and removals to several analytics services. Each public method
 * converts a cart item or product into ProductTrackingData with its list position, then passes it
 * to a private fan-out method. Additions go to Firebase, Facebook, Insider, LBX and AppsFlyer;
 * removals go to Firebase and Facebook only. Each send method builds its own parameter bundle or
 * map, so the services do not share mutable state.
 */
package app.tracking.wishlist

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.RecommendationSource
import android.os.Bundle
import app.appsflyer.AppsFlyerEventTracker
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.lbx.LBXActionType
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.InsiderTrackingParams
import pl.normerix.app.data.entities.tracking.ProductTrackingData
import pl.normerix.app.data.entities.tracking.addContentGroup
import pl.normerix.app.data.entities.tracking.addFirebaseProductParams
import pl.normerix.app.data.entities.tracking.toFacebookContent
import pl.normerix.app.data.entities.tracking.toFirebaseArrayItemProductParams
import pl.normerix.app.data.entities.tracking.toProductItemNameValue
import pl.normerix.app.data.entities.tracking.toProductTracking

class WishlistTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val insiderTracker: InsiderTracker,
    private val paramsCollector: AnalyticsBundleFactory,
    private val lbxTracker: LBXTracker,
    private val appsFlyerTracker: AppsFlyerEventTracker
) {

    /**
     * Sends in a fixed order: Firebase, Facebook, Insider, LBX, then AppsFlyer.
     */
    private fun trackAddToWishlist(
        data: ProductTrackingData,
        contentGroup: List<String>,
        suggestedItem: String?,
        itemListId: String?,
        itemListName: String?
    ) {
        sendFirebaseAddToWishlist(data, contentGroup, suggestedItem, itemListId, itemListName)
        sendFacebookAddToWishlist(data)
        sendInsiderAddToWishlist(data)
        lbxTracker.logActionEvent(LBXActionType.ADD_TO_WISHLIST, data.id)
        appsFlyerTracker.logAddToWishlist(data)
    }

    private fun sendFacebookAddToWishlist(data: ProductTrackingData) {
        // Facebook starts from the factory's bundle, whereas Firebase starts from an empty Bundle.
        val bundle = paramsCollector.buildBundle()
        bundle.putString("fb_content", data.toFacebookContent())
        bundle.putString("fb_content_id", data.id)
        bundle.putString("fb_currency", data.currency)
        bundle.putString("fb_content_type", RecommendationSource.PRODUCT.getLabel())
        paramsCollector.putExperimentVariant(bundle)
        // Logged as a value event, with the product price as its value.
        facebookTracker.logValueEvent("fb_mobile_add_to_wishlist", data.price, bundle)
    }

    private fun sendFirebaseAddToWishlist(
        data: ProductTrackingData,
        contentGroup: List<String>,
        suggestedItem: String?,
        itemListId: String?,
        itemListName: String?
    ) {
        val bundle = Bundle()
        // The pairs are spread as varargs, and items holds one product entry built with the list
        // context.
        paramsCollector.putECommerceParams(
            bundle,
            *arrayOf(
                "currency" to data.currency,
                "items" to arrayOf(data.toFirebaseArrayItemProductParams(contentGroup, suggestedItem, itemListId, itemListName)),
                "value" to data.price
            )
        )
        paramsCollector.putExperimentVariant(bundle)
        // Content group and experiment variant are added after the e-commerce params, on the same
        // bundle.
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("add_to_wishlist", bundle)
    }

    private fun sendInsiderAddToWishlist(data: ProductTrackingData) {
        val stringParams = mapOf(
            "currency" to data.currency,
            "name" to data.name,
            "taxonomy" to data.primaryCategoryId,
            "product_id" to data.id,
            "product_image_url" to data.image
        )
        // unit_price goes in a separate map so it is passed as doubleParams, not with the string
        // params.
        val doubleParams = mapOf(
            "unit_price" to data.price
        )
        // Null string values become empty strings before they reach Insider.
        val params = InsiderTrackingParams(stringParams.mapValues { it.value.orEmpty() }, doubleParams = doubleParams)
        insiderTracker.trackEvent("item_added_to_wishlisted", params)
        // These attributes keep the name and id of the most recently wishlisted product on the
        // user profile.
        insiderTracker.setUserAttribute("last_wishlisted_product_name", data.name)
        insiderTracker.setUserAttribute("last_wishlisted_product_id", data.id)
    }

    private fun sendFacebookRemoveFromWishlist(data: ProductTrackingData) {
        val bundle = paramsCollector.buildBundle()
        bundle.putString("fb_content", data.toFacebookContent())
        bundle.putString("fb_content_id", data.id)
        bundle.putString("fb_currency", data.currency)
        bundle.putString("fb_content_type", RecommendationSource.PRODUCT.getLabel())
        paramsCollector.putExperimentVariant(bundle)
        // Removal uses a plain event name, unlike the fb_mobile_ name used for additions.
        facebookTracker.logValueEvent("remove_from_wishlist", data.price, bundle)
    }

    private fun sendFirebaseRemoveFromWishlist(data: ProductTrackingData, contentGroup: List<String>) {
        val bundle = Bundle()
        // Product params are added before product_id and product_name, which are then written
        // directly.
        bundle.addFirebaseProductParams(data, contentGroup)
        paramsCollector.putExperimentVariant(bundle)
        bundle.putString("product_id", data.id)
        // The name comes from toProductItemNameValue with a limit of 100, and the key is left out
        // when that returns null.
        val productName = data.toProductItemNameValue(100)
        if (productName != null)
            bundle.putString("product_name", productName)
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("remove_from_wishlist", bundle)
    }

    /**
     * Removal skips Insider, LBX and AppsFlyer.
     */
    private fun trackRemoveFromWishlist(data: ProductTrackingData, contentGroup: List<String>) {
        sendFirebaseRemoveFromWishlist(data, contentGroup)
        sendFacebookRemoveFromWishlist(data)
    }
    
    fun addCartItemToWishlist(
        product: CartItem,
        position: Int,
        contentGroup: List<String>,
        suggestedItem: String?,
        itemListId: String?,
        itemListName: String?
    ) {
        // suggestedItem, itemListId and itemListName keep their slots unchanged.
        trackAddToWishlist(product.toProductTracking(1, position), contentGroup, suggestedItem, itemListId, itemListName)
    }

    fun addProductToWishlist(
        product: ProductDetails,
        position: Int,
        contentGroup: List<String>,
        itemListId: String?,
        itemListName: String?
    ) {
        // null fills the suggestedItem slot, so itemListId and itemListName arrive as the second
        // and third extras.
        trackAddToWishlist(product.toProductTracking(index = position), contentGroup, null, itemListId, itemListName)
    }

    fun removeProductFromWishlist(product: ProductDetails, position: Int, contentGroup: List<String>) {
        // Only the list position and content group go with a removal; no list id, list name or
        // suggestion.
        trackRemoveFromWishlist(product.toProductTracking(index = position), contentGroup)
    }
}
