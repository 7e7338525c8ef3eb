/*
 * Reports app failures to Sentry as error-level events whose details travel as "Type:value"
 * breadcrumb strings. Each public log method builds its breadcrumb list in a fixed order through
 * the private list helpers and passes it to logEvent. logEvent sets the message from the event
 * enum, the level, the environment and a flow tag, then captures the event. No state is kept
 * between calls, so the methods can be called in any order.
 */
package pl.normerix.app.data.entities.sentry

import app.errors.ApiError
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryViewModel.CheckoutState

class SentryTracker {

    /**
     * Breadcrumb order is product id, then category, then cause. The default empty contentGroup
     * adds no category entry.
     */
    fun logProductEvent(event: SentryErrorEvent, productId: String, cause: Throwable?, contentGroup: List<String> = emptyList()) {
        val breadcrumbs = buildList {
            add("${SentryBreadcrumbType.PRODUCT_ID.breadcrumbType}:$productId")
            addContentGroup(contentGroup)
            addThrowable(cause)
        }
        logEvent(event, breadcrumbs)
    }

    fun logPlaceOrder(state: CheckoutState, selectedPayment: String?, selectedDelivery: String?, contentGroup: List<String>) {
        // States not listed here give null, so only the category breadcrumb is added, but a
        // PLACE_ORDER event is still sent. A null payment or delivery is written by the string
        // template as the text "null".
        val errorTypeBreadcrumbs = when (state) {
            CheckoutState.PriceChanged -> toOrderBreadcrumbs(SentryBreadcrumbs.PRICES_CHANGED, selectedPayment, selectedDelivery)
            CheckoutState.CouponExpired -> toOrderBreadcrumbs(SentryBreadcrumbs.COUPON_HAS_BEEN_REMOVED, selectedPayment, selectedDelivery)
            CheckoutState.Unavailable -> toOrderBreadcrumbs(SentryBreadcrumbs.FULFILMENT, selectedPayment, selectedDelivery)
            // PaymentError and Canceled both report cannotApplyPayment.
            CheckoutState.PaymentError,
            CheckoutState.Canceled,
            -> toOrderBreadcrumbs(SentryBreadcrumbs.CANNOT_APPLY_PAYMENT, selectedPayment, selectedDelivery)

            is CheckoutState.Error -> toOrderBreadcrumbs(SentryBreadcrumbs.CANNOT_CREATE_ORDER, selectedPayment, selectedDelivery)
            // InvalidCart and FailOrderError both report cannotFinalizeOrder.
            CheckoutState.InvalidCart,
            CheckoutState.FailOrderError,
            -> toOrderBreadcrumbs(SentryBreadcrumbs.CANNOT_FINALIZE_ORDER, selectedPayment, selectedDelivery)

            else -> null
        }
        val breadcrumbs = buildList {
            errorTypeBreadcrumbs?.let {
                addAll(it)
            }
            addContentGroup(contentGroup)
        }

        logEvent(SentryErrorEvent.PLACE_ORDER, breadcrumbs)
    }

    fun logStandardEvent(event: SentryErrorEvent, cause: Throwable?, contentGroup: List<String> = emptyList()) {
        val breadcrumbs = buildList<String> {
            addContentGroup(contentGroup)
            addThrowable(cause)
        }

        logEvent(event, breadcrumbs)
    }

    /**
     * The error-type breadcrumb derived from the ApiError always comes first, followed by category
     * and cause.
     */
    fun logSignUpEvent(contentGroup: List<String>, cause: Throwable?, hebeError: ApiError) {
        val breadcrumbs = buildList {
            add(getErrorTypeBreadcrumb(hebeError))
            addContentGroup(contentGroup)
            addThrowable(cause)
        }

        logEvent(SentryErrorEvent.SIGN_UP, breadcrumbs)
    }

    /**
     * Adds one ProductId breadcrumb per id, in list order; an empty list adds none.
     */
    fun logAddToBasketError(contentGroup: List<String>, cause: Throwable?, productIds: List<String>) {
        val breadcrumbs = buildList {
            productIds.forEach {
                add("${SentryBreadcrumbType.PRODUCT_ID.breadcrumbType}:$it")
            }
            addContentGroup(contentGroup)
            addThrowable(cause)
        }

        logEvent(SentryErrorEvent.ADD_TO_BASKET, breadcrumbs)
    }

    // Only the first content group entry is reported as the category
    private fun MutableList<String>.addContentGroup(contentGroup: List<String>) =
        contentGroup.firstOrNull()?.run { add("${SentryBreadcrumbType.CATEGORY.breadcrumbType}:$this") }

    /**
     * The cause is written with its toString, which includes the class name and message. A null
     * cause adds nothing.
     */
    private fun MutableList<String>.addThrowable(cause: Throwable?) =
        cause?.run { add("${SentryBreadcrumbType.ERROR_CAUSE.breadcrumbType}:$this") }

    /**
     * Always returns three entries in this order. For example, PRICES_CHANGED with payment "card"
     * and delivery null gives ErrorType:pricesChanged, SelectedPaymentMethod:card and
     * SelectedShippingMethod:null.
     */
    private fun toOrderBreadcrumbs(breadcrumbs: SentryBreadcrumbs, selectedPayment: String?, selectedDelivery: String?) = listOf(
        "${SentryBreadcrumbType.ERROR_TYPE.breadcrumbType}:${breadcrumbs.breadcrumb}",
        "${SentryBreadcrumbType.SELECTED_PAYMENT_METHOD.breadcrumbType}:$selectedPayment",
        "${SentryBreadcrumbType.SELECTED_SHIPPING_METHOD.breadcrumbType}:$selectedDelivery",
    )

    /**
     * HttpErrorUnknown maps to userExists, HttpErrorForbidden to incoherentData, and every other
     * ApiError to other.
     */
    private fun getErrorTypeBreadcrumb(error: ApiError) = "${SentryBreadcrumbType.ERROR_TYPE.breadcrumbType}:${
        when (error) {
            ApiError.HttpErrorUnknown -> SentryBreadcrumbs.USER_EXISTS.breadcrumb
            ApiError.HttpErrorForbidden -> SentryBreadcrumbs.INCOHERENT_DATA.breadcrumb
            else -> SentryBreadcrumbs.OTHER.breadcrumb
        }
    }"

    /**
     * Sends exactly one event per call, with breadcrumbs attached in the order the caller built
     * them.
     */
    private fun logEvent(event: SentryErrorEvent, breadcrumbs: List<String>) {
        val sentryEvent = SentryEvent().apply {
            setMessage(
                io.sentry.protocol
                    .Message()
                    .also { it.message = event.eventName },
            )
            level = SentryLevel.ERROR
            // The environment is the fixed literal "production" for every event sent from here.
            environment = "production"
            setTag(TAG_FLOW, TAG_VALUE_CUSTOM)
        }

        // Each string becomes a plain breadcrumb message on this event only.
        breadcrumbs.forEach { breadcrumb -> sentryEvent.addBreadcrumb(breadcrumb) }
        Sentry.captureEvent(sentryEvent)
    }

    /**
     * eventName becomes the message text of the captured event.
     */
    enum class SentryErrorEvent(val eventName: String) {
        SIGN_IN("SignInError"),
        SIGN_UP("SignUpError"),
        FETCH_PRODUCT_DETAILS("FetchProductDetailsError"),
        FETCH_PRODUCT_INFO("FetchProductInfoError"),
        FETCH_BASKET("FetchBasketError"),
        ADD_TO_BASKET("AddToBasketError"),
        PLACE_ORDER("PlaceOrderError"),
        ADD_TO_WISHLIST("AddToWishlistError"),
        REMOVE_FROM_WISHLIST("RemoveFromWishlistError"),
        FETCH_WISHLIST("FetchWishlistError"),
        ONLINE_ORDERS_DISPLAY("OnlineOrdersDisplayError"),
        OFFLINE_ORDERS_DISPLAY("OfflineOrdersDisplayError"),
        DIAMONDS_HISTORY_DISPLAY("DiamondsHistoryDisplayError"),
        MY_HEBE_COUPONS_DISPLAY("MyStoreCouponsDisplayError"),
        MY_HEBE_COUPONS_ACTIVATION("MyStoreCouponActivationError"),
        BASKET_CHANGE_QUANTITY("BasketChangeQuantityError"),
        REMOVE_FROM_BASKET("RemoveFromBasketError"),
        LOYALTY_COUPON_DETAILS("MyStoreCouponDetailsDisplayError")
    }

    /**
     * breadcrumbType is the prefix written before the colon in each breadcrumb.
     */
    enum class SentryBreadcrumbType(val breadcrumbType: String) {
        ERROR_TYPE("ErrorType"),
        SELECTED_PAYMENT_METHOD("SelectedPaymentMethod"),
        SELECTED_SHIPPING_METHOD("SelectedShippingMethod"),
        PRODUCT_ID("ProductId"),
        CATEGORY("category"),
        COUPON_ID("CouponId"),
        ERROR_CAUSE("errorCause")
    }

    /**
     * breadcrumb is the value written after "ErrorType:" for checkout and sign-up failures.
     */
    enum class SentryBreadcrumbs(val breadcrumb: String) {
        USER_EXISTS("userExists"),
        INCOHERENT_DATA("incoherentData"),
        CANNOT_CREATE_ORDER("cannotCreateOrder"),
        CANNOT_APPLY_PAYMENT("cannotApplyPayment"),
        CANNOT_FINALIZE_ORDER("cannotFinalizeOrder"),
        COUPON_HAS_BEEN_REMOVED("couponHasBeenRemoved"),
        FULFILMENT("fulfilmentError"),
        PRICES_CHANGED("pricesChanged"),
        OTHER("other")
    }
}

/**
 * Together with TAG_VALUE_CUSTOM, forms the flow=custom tag set on every event.
 */
private const val TAG_FLOW = "flow"

private const val TAG_VALUE_CUSTOM = "custom"
