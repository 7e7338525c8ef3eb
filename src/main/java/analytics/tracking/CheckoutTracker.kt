/*
 * Reports checkout-funnel analytics to several trackers: shipping and payment steps,
 * begin-checkout, purchase, and order confirmation. Each public method is an entry point that
 * either delegates to one private sender or fans out to several. Each sender builds its own
 * bundle, filled partly by paramsCollector, and hands it to one tracker. The class keeps no
 * mutable state, so calls do not depend on each other's order. The only outside state read is
 * accountManager.lastOrderDate, which sets the first-purchase flag.
 */
package analytics.tracking

import android.os.Bundle
import app.appsflyer.AppsFlyerEventTracker
import app.account.AccountPrefs
import app.delve.DelveEventTracker
import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.CartOrderListener
import analytics.OnboardingLevel
import analytics.RecommendationSource
import analytics.effectivePrice
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.toDelveProductDetails
import pl.normerix.app.data.entities.tracking.CheckoutTrackingData
import pl.normerix.app.data.entities.tracking.toFacebookContent
import pl.normerix.app.data.entities.tracking.addContentGroup
import pl.normerix.app.data.entities.tracking.toFirebaseProductBundleList
import pl.normerix.app.data.entities.tracking.toTracingItems
import pl.normerix.app.data.entities.tracking.toTrackingAffiliation

/**
 * Only paramsCollector shapes bundles. The other collaborators only receive finished events.
 */
class CheckoutTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val insiderTracker: InsiderTracker,
    private val mcTracker: CartOrderListener,
    private val writeDelveUserEventUseCase: DelveEventTracker,
    private val paramsCollector: AnalyticsBundleFactory,
    private val appsFlyerTracker: AppsFlyerEventTracker,
    private val accountManager: AccountPrefs,
) {
    /**
     * paymentType may be null. The sender then writes an empty string into the ecommerce params
     * and leaves the plain payment_type key out.
     */
    fun addPaymentInfo(
        cartInfo: CartInfo,
        paymentType: String?,
        items: List<CartItem>,
        contentGroup: List<String>,
    ) = sendAddPaymentInfo(cartInfo, paymentType, items, contentGroup)

    fun checkoutOrderDetails(
        contentGroup: List<String>,
    ) = sendCheckoutOrderDetails(contentGroup)

    fun trackCheckout(
        checkoutTrackingData: CheckoutTrackingData,
        flow: OnboardingLevel,
        contentGroup: List<String>,
    ) {
        // Items without productDetails add 0.0. For example, one item at an effective price of
        // 10.0 with quantity 3, plus one item with no details, gives 30.0.
        val totalValue = checkoutTrackingData.items.sumOf {
            it.productDetails?.let { product -> product.effectivePrice() * it.quantity } ?: 0.0
        }
        // The total is computed once and passed to the Firebase, Facebook and AppsFlyer calls, so
        // all three report the same value.
        sendBeginCheckout(
            checkoutTrackingData.items,
            checkoutTrackingData.currency,
            totalValue,
            checkoutTrackingData.couponCode,
            contentGroup,
        )
        sendFacebookCheckout(
            checkoutTrackingData.items,
            checkoutTrackingData.itemsQuantity,
            totalValue,
            checkoutTrackingData.currency,
            flow,
        )
        appsFlyerTracker.logInitiatedCheckout(checkoutTrackingData, totalValue)
    }

    fun trackPurchase(
        order: Order,
        cartItems: List<CartItem>,
        couponCode: String?,
        contentGroup: List<String>,
    ) {
        // These four sends are independent and run in sequence. An exception thrown by one stops
        // the ones after it.
        sendPurchase(order, cartItems, couponCode, contentGroup)
        sendFacebookPurchase(order, cartItems)
        sendMcPurchase(order, cartItems)
        sendDelvePurchase(order, cartItems)
    }

    fun trackOrderConfirmed(order: Order, items: List<CartItem>) {
        logLastPurchasedProduct(order.orderNumber, items)
        // The first-purchase flag is true only when lastOrderDate is null at the moment this runs.
        // The @Suppress silences the deprecation warning on that property.
        appsFlyerTracker.logPurchase(order, items, @Suppress("DEPRECATION") (accountManager.lastOrderDate == null))
    }

    fun trackShippingInfo(
        cartInfo: CartInfo,
        shippingTier: String?,
        items: List<CartItem>,
        contentGroup: List<String>,
    ) {
        // A null shippingTier sends no event at all. The coupon comes from cartInfo, not from a
        // separate argument.
        shippingTier?.let { sendAddShippingInfo(cartInfo, it, items, cartInfo.couponCode, contentGroup) }
    }

    private fun sendAddPaymentInfo(
        cartInfo: CartInfo,
        paymentType: String?,
        items: List<CartItem>,
        contentGroup: List<String>,
    ) {
        val bundle = Bundle()
        // Currency and payment_type go in through putECommerceParams and are also written directly
        // on the bundle below, so the bundle carries them both ways.
        paramsCollector.putECommerceParams(
            mainBundle = bundle,
            "items" to items.toTracingItems(contentGroup, cartInfo.couponCode).toTypedArray(),
            "currency" to cartInfo.currency.isoValue,
            "payment_type" to paymentType.orEmpty(),
        )
        // The value is the cart's productTotalPrice as stored, not a sum over the items.
        bundle.putDouble("value", cartInfo.productTotalPrice)
        bundle.putString("coupon", cartInfo.couponCode)
        bundle.putString("currency", cartInfo.currency.isoValue)
        // The plain payment_type key is set only when a type is given, unlike the ecommerce param
        // above.
        paymentType?.let { bundle.putString("payment_type", it) }
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("add_payment_info", bundle)
    }

    private fun sendAddShippingInfo(
        cartInfo: CartInfo,
        shippingTier: String?,
        items: List<CartItem>,
        couponCode: String?,
        contentGroup: List<String>,
    ) {
        val bundle = Bundle()
        // shippingTier is passed through as a nullable value. The only caller shown never passes
        // null.
        paramsCollector.putECommerceParams(
            mainBundle = bundle,
            "items" to items.toTracingItems(contentGroup, couponCode).toTypedArray(),
            "currency" to cartInfo.currency.isoValue,
            "shipping_tier" to shippingTier,
        )
        bundle.putDouble("value", cartInfo.productTotalPrice)
        bundle.putString("coupon", cartInfo.couponCode)
        bundle.putString("currency", cartInfo.currency.isoValue)
        bundle.putString("shipping_tier", shippingTier)
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("add_shipping_info", bundle)
    }

    private fun sendCheckoutOrderDetails(contentGroup: List<String>) {
        val bundle = Bundle()
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("checkout_order_details", bundle)
    }

    private fun sendDelvePurchase(order: Order, items: List<CartItem>) {
        // Every purchase uses the same constant cart id. Revenue and currency come from the order,
        // not from the items.
        writeDelveUserEventUseCase.trackEvent(
            eventType = ApiDelveEventType.PURCHASE_COMPLETE,
            cartId = "mobile_cart",
            productDetails = items.toDelveProductDetails(),
            totalRevenue = order.totalPrice,
            currencyCode = order.currency.isoValue,
        )
    }

    private fun sendFacebookCheckout(
        items: List<CartItem>,
        numItems: Int,
        totalValue: Double,
        currency: AppCurrency,
        flow: OnboardingLevel,
    ) {
        // Facebook bundles start from paramsCollector.buildBundle(), not an empty Bundle, so they
        // carry whatever base params it adds.
        val bundle = paramsCollector.buildBundle()
        bundle.putString("fb_content", items.toFacebookContent())
        bundle.putString("fb_content_type", RecommendationSource.PRODUCT.label)
        // numItems is the caller-supplied itemsQuantity. The purchase event instead counts list
        // entries with items.size, so quantities larger than one are not reflected there.
        bundle.putInt("fb_num_items", numItems)
        bundle.putString("fb_currency", currency.isoValue)
        bundle.putString("checkout_flow", flow.label)
        facebookTracker.logValueEvent(
            name = "fb_mobile_initiated_checkout",
            value = totalValue,
            params = bundle,
        )
    }

    private fun sendBeginCheckout(
        items: List<CartItem>,
        currency: AppCurrency,
        value: Double,
        couponCode: String?,
        contentGroup: List<String>,
    ) {
        val bundle = Bundle()
        // begin_checkout builds its items with toFirebaseProductBundleList. The shipping, payment
        // and purchase events use toTracingItems.
        paramsCollector.putECommerceParams(
            mainBundle = bundle,
            "currency" to currency.isoValue,
            "value" to value,
            "items" to items.toFirebaseProductBundleList(contentGroup, couponCode).toTypedArray(),
        )
        bundle.putString("coupon", couponCode)
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("begin_checkout", bundle)
    }

    private fun sendFacebookPurchase(order: Order, items: List<CartItem>) {
        // Like the checkout event, this starts from the collector's base bundle. It adds the
        // experiment variant, which the checkout event omits.
        val bundle = paramsCollector.buildBundle()
        bundle.putString("fb_content", items.toFacebookContent())
        bundle.putString("fb_content_type", RecommendationSource.PRODUCT.label)
        bundle.putInt("fb_num_items", items.size)
        bundle.putString("fb_currency", order.currency.isoValue)
        paramsCollector.putExperimentVariant(bundle)
        facebookTracker.logValueEvent(
            name = "fb_mobile_purchase",
            value = order.totalPrice,
            params = bundle,
        )
    }

    private fun sendPurchase(
        order: Order,
        items: List<CartItem>,
        couponCode: String?,
        contentGroup: List<String>,
    ) {
        val bundle = Bundle()
        // Only the purchase event sends tax, shipping, transaction_id (the order number) and
        // affiliation. Its value is the order's totalPrice.
        paramsCollector.putECommerceParams(
            mainBundle = bundle,
            "items" to items.toTracingItems(contentGroup, couponCode).toTypedArray(),
            "tax" to order.taxTotal,
            "value" to order.totalPrice,
            "shipping" to order.shippingPrice,
            "currency" to order.currency.isoValue,
            "transaction_id" to order.orderNumber,
            "affiliation" to order.toTrackingAffiliation(),
        )
        // The experiment variant is added only to the two purchase events, the Firebase one here
        // and the Facebook one above.
        paramsCollector.putExperimentVariant(bundle)
        bundle.putString("coupon", couponCode)
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("purchase", bundle)
    }

    private fun sendMcPurchase(
        order: Order,
        items: List<CartItem>,
    ) {
        mcTracker.onOrderPlaced(order, items)
    }

    /**
     * The Insider purchase is always sent. The last-purchased user attributes are taken from the
     * first item only. With an empty list, only trackPurchase runs and the attributes are left
     * unchanged.
     */
    private fun logLastPurchasedProduct(orderNumber: String, items: List<CartItem>) {
        insiderTracker.trackPurchase(orderNumber, items)
        items.firstOrNull()?.let {
            insiderTracker.setUserAttribute("last_purchased_product_name", it.productName)
            insiderTracker.setUserAttribute("last_purchased_product_id", it.productId)
        }
    }
}
