/*
 * Sends product-level user actions to several analytics back ends. A product-details view sends a
 * Firebase view_item event, a Facebook content-view event whose value is the effective price,
 * Insider product tracking with last-visited user attributes, and an AppsFlyer content view. Click
 * and copy methods build a Bundle, let paramsCollector add shared e-commerce, experiment-variant
 * and placement params, and then log one Firebase event. Public methods take positions as
 * zero-based and convert them to one-based before any event is built. The class keeps no state of
 * its own between calls.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import app.appsflyer.AppsFlyerEventTracker
import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.IntlRecommendationSlot
import analytics.InsiderTracker
import analytics.PageType
import analytics.effectivePrice
import analytics.RecommendationPlacement
import analytics.RecommendationSource
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.tracking.addContentGroup
import pl.normerix.app.data.entities.tracking.toFacebookContent
import pl.normerix.app.data.entities.tracking.toFirebaseArrayItemProductParams
import pl.normerix.app.data.entities.tracking.toProductTracking

class ProductAnalyticsTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val insiderTracker: InsiderTracker,
    private val paramsCollector: AnalyticsBundleFactory,
    private val appsFlyerTracker: AppsFlyerEventTracker
) {

    /**
     * Sends the view in a fixed order: Firebase, Facebook, Insider, then AppsFlyer. itemListId and
     * itemListName go only to the Firebase event.
     */
    fun trackProductDetails(
        product: ProductDetails,
        itemListId: String?,
        itemListName: String?,
        contentGroup: List<String>
    ) {
        trackFirebaseView(product, itemListId, itemListName, contentGroup)
        trackFacebookView(product)
        trackInsiderProduct(product)
        appsFlyerTracker.logContentView(product)
    }

    /**
     * Screen tracking logs nothing here; it only clears Insider in-app messages for the given
     * activity.
     */
    fun trackScreen(activity: Activity) {
        removeInsiderInApp(activity)
    }

    /**
     * Takes enum placement values and sends their labels as item_list_id and item_list_name. A
     * null enum leaves that key out of the select_item event.
     */
    fun selectItemFromPlacement(
        index: Int,
        product: ProductDetails,
        placement: PageType?,
        locationType: RecommendationPlacement?,
        contentGroup: List<String>,
        intlPlacement: IntlRecommendationSlot?,
        promotionId: String? = null
    ) {
        // index comes from the caller as zero-based; adding 1 makes the first card report index 1.
        sendSelectItem(
            index = index + 1,
            currentProduct = product,
            itemListId = placement?.label,
            itemListName = locationType?.label,
            promotionConfigurations = contentGroup,
            intlPlacement = intlPlacement,
            promotionId = promotionId
        )
    }

    fun selectItem(
        index: Int,
        product: ProductDetails,
        itemListId: String?,
        itemListName: String?,
        contentGroup: List<String>,
        intlPlacement: IntlRecommendationSlot?,
        promotionId: String? = null
    ) {
        sendSelectItem(
            index = index + 1,
            currentProduct = product,
            itemListId = itemListId,
            itemListName = itemListName,
            promotionConfigurations = contentGroup,
            intlPlacement = intlPlacement,
            promotionId = promotionId
        )
    }

    /**
     * Only the BUY_IT_AGAIN and PROMO_OF_THE_DAY slots produce an event; any other slot sends
     * nothing. An index of 0 is reported as position 1.
     */
    fun trackRecommendedClick(
        index: Int,
        product: ProductDetails,
        placement: IntlRecommendationSlot
    ) {
        val position = index + 1
        when (placement) {
            IntlRecommendationSlot.BUY_IT_AGAIN -> trackBuyItAgainClick(position, product, placement)
            IntlRecommendationSlot.PROMO_OF_THE_DAY -> trackPromoOfTheDayClick(position, product, placement)
            else -> Unit
        }
    }

    /**
     * The copy event starts from paramsCollector.buildBundle() rather than an empty Bundle, then
     * adds the code, the product id and the content group.
     */
    fun trackPromoCodeCopy(promoCode: String, productId: String, contentGroup: List<String>) {
        val bundle = paramsCollector.buildBundle().apply {
            putString(EVENT_PARAM_PROMO_CODE, promoCode)
            putString(EVENT_PARAM_PRODUCT_ID, productId)
        }
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent(EVENT_PROMO_CODE_COPY, bundle)
    }

    /**
     * The product goes into fb_content as a single tracked item at position 1. effectivePrice is
     * passed as the event value rather than as a bundle entry.
     */
    private fun trackFacebookView(currentProduct: ProductDetails) {
        val parameters: Bundle = paramsCollector.buildBundle().apply {
            putString(FACEBOOK_CONTENT_TYPE_KEY, RecommendationSource.PRODUCT.label)
            putString(FACEBOOK_CONTENT_ID_KEY, currentProduct.id)
            putString(FACEBOOK_CONTENT_KEY, currentProduct.toProductTracking(1).toFacebookContent())
            putString("fb_currency", currentProduct.currency.isoValue)
            putString("item_available", currentProduct.isAvailable.toString())
        }
        paramsCollector.putExperimentVariant(parameters)
        facebookTracker.logValueEvent(
            name = FACEBOOK_VIEWED_CONTENT_EVENT_KEY,
            value = currentProduct.effectivePrice(),
            params = parameters
        )
    }

    private fun trackFirebaseView(
        currentProduct: ProductDetails,
        itemListId: String?,
        itemListName: String?,
        promotionConfigurations: List<String>
    ) {
        // Starts from an empty Bundle, not buildBundle. The list keys are written even when they
        // are null. current_price and value both come from effectivePrice.
        val parameters = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("item_availability", currentProduct.isAvailable.toString())
            putDouble("current_price", currentProduct.effectivePrice())
        }
        // items holds a one-element array with this product's Firebase item params, tagged with
        // the content group.
        paramsCollector.putECommerceParams(
            parameters,
            EVENT_PARAM_CURRENCY to currentProduct.currency.isoValue,
            EVENT_PARAM_VALUE to currentProduct.effectivePrice(),
            "items" to currentProduct.toProductTracking().let { item ->
                arrayOf(
                    item.toFirebaseArrayItemProductParams(promotionConfigurations)
                )
            }
        )

        paramsCollector.putExperimentVariant(parameters)

        // The content group is added after the collector has written its params, just before
        // logging.
        parameters.addContentGroup(promotionConfigurations)
        firebaseTracker.logEvent(EVENT_VIEW_ITEM, parameters)
    }

    /**
     * Insider receives the product detail plus the visited product's name and id as user
     * attributes.
     */
    private fun trackInsiderProduct(currentProduct: ProductDetails) {
        insiderTracker.trackProductDetail(currentProduct)
        insiderTracker.setUserAttribute("last_visited_product_name", currentProduct.name)
        insiderTracker.setUserAttribute("last_visited_product_id", currentProduct.id)
    }

    private fun removeInsiderInApp(activity: Activity) {
        insiderTracker.removeInAppMessages(activity)
    }

    /**
     * Buy-it-again click: the product id is written under both item_id and product_id, together
     * with the one-based position and the slot's pageKey.
     */
    private fun trackBuyItAgainClick(
        index: Int,
        currentProduct: ProductDetails,
        intlPlacement: IntlRecommendationSlot
    ) {
        val parameters = Bundle().apply {
            putString(BUY_IT_AGAIN_EVENT_PARAM_ITEM_ID, currentProduct.id)
            putString(BUY_IT_AGAIN_EVENT_PARAM_PRODUCT_ID, currentProduct.id)
            putInt(BUY_IT_AGAIN_EVENT_PRODUCT_INDEX, index)
            putString(RECOMMENDED_PLACEMENT_EVENT_PARAM, intlPlacement.pageKey)
        }

        paramsCollector.putExperimentVariant(parameters)
        paramsCollector.putExperimentPlacement(parameters, intlPlacement)
        // card_number is never put by this method, so is_logged_in is true only when one of the
        // two collector calls above has put a non-empty card_number. For this reason the check
        // must come after them.
        val isLoggedIn = !parameters.getString(BUY_IT_AGAIN_EVENT_PARAM_CARD_NUMBER).isNullOrEmpty()
        parameters.putBoolean("is_logged_in", isLoggedIn)

        firebaseTracker.logEvent(
            name = "buy_it_again_click",
            params = parameters
        )
    }

    /**
     * Builds the same parameters and login check as trackBuyItAgainClick, but logs them as
     * promo_of_the_day_click.
     */
    private fun trackPromoOfTheDayClick(
        index: Int,
        currentProduct: ProductDetails,
        intlPlacement: IntlRecommendationSlot
    ) {
        val parameters = Bundle().apply {
            putString(BUY_IT_AGAIN_EVENT_PARAM_ITEM_ID, currentProduct.id)
            putString(BUY_IT_AGAIN_EVENT_PARAM_PRODUCT_ID, currentProduct.id)
            putInt(BUY_IT_AGAIN_EVENT_PRODUCT_INDEX, index)
            putString(RECOMMENDED_PLACEMENT_EVENT_PARAM, intlPlacement.pageKey)
        }

        paramsCollector.putExperimentVariant(parameters)
        paramsCollector.putExperimentPlacement(parameters, intlPlacement)
        val isLoggedIn = !parameters.getString(BUY_IT_AGAIN_EVENT_PARAM_CARD_NUMBER).isNullOrEmpty()
        parameters.putBoolean("is_logged_in", isLoggedIn)

        firebaseTracker.logEvent(
            name = "promo_of_the_day_click",
            params = parameters
        )
    }

    /**
     * Expects index to be one-based already. Builds currency, value, index and a one-item array
     * that carries promotionId. List id and name are added only when they are non-null.
     */
    private fun sendSelectItem(
        index: Int,
        currentProduct: ProductDetails,
        itemListId: String?,
        itemListName: String?,
        promotionConfigurations: List<String>,
        promotionId: String?,
        intlPlacement: IntlRecommendationSlot?
    ) {
        val parameters = Bundle()
        paramsCollector.putECommerceParams(
            parameters,
            EVENT_PARAM_CURRENCY to currentProduct.currency.isoValue,
            EVENT_PARAM_VALUE to currentProduct.effectivePrice(),
            EVENT_PARAM_INDEX to index,
            "items" to currentProduct.toProductTracking().let { item ->
                arrayOf(
                    item.toFirebaseArrayItemProductParams(promotionConfigurations, promotionId)
                )
            }
        )
        itemListId?.let { parameters.putString("item_list_id", it) }
        itemListName?.let { parameters.putString("item_list_name", it) }

        paramsCollector.putExperimentVariant(parameters)
        // Without a slot, neither the placement params nor the recommended_placement key are sent.
        intlPlacement?.let { placement ->
            paramsCollector.putExperimentPlacement(parameters, placement)
            parameters.putString(RECOMMENDED_PLACEMENT_EVENT_PARAM, placement.pageKey)
        }

        parameters.addContentGroup(promotionConfigurations)
        firebaseTracker.logEvent(name = EVENT_SELECT_ITEM, params = parameters)
    }

    /**
     * product_id and index each appear under two constant names with the same string, so view,
     * copy and click events all use identical keys.
     */
    private companion object {
        private const val FACEBOOK_VIEWED_CONTENT_EVENT_KEY = "fb_mobile_content_view"
        private const val FACEBOOK_CONTENT_TYPE_KEY = "fb_content_type"
        private const val FACEBOOK_CONTENT_ID_KEY = "fb_content_id"
        private const val FACEBOOK_CONTENT_KEY = "fb_content"

        private const val EVENT_VIEW_ITEM = "view_item"
        private const val EVENT_SELECT_ITEM = "select_item"
        private const val EVENT_PROMO_CODE_COPY = "promo_code_copy"
        private const val EVENT_PARAM_CURRENCY = "currency"
        private const val EVENT_PARAM_VALUE = "value"
        private const val EVENT_PARAM_INDEX = "index"
        private const val EVENT_PARAM_PROMO_CODE = "promo_code"
        private const val EVENT_PARAM_PRODUCT_ID = "product_id"
        private const val BUY_IT_AGAIN_EVENT_PARAM_ITEM_ID = "item_id"
        private const val BUY_IT_AGAIN_EVENT_PARAM_PRODUCT_ID = "product_id"
        private const val BUY_IT_AGAIN_EVENT_PRODUCT_INDEX = "index"
        private const val BUY_IT_AGAIN_EVENT_PARAM_CARD_NUMBER = "card_number"
        private const val RECOMMENDED_PLACEMENT_EVENT_PARAM = "recommended_placement"
    }
}
