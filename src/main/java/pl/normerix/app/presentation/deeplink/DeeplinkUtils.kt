/*
 * Top-level predicates that the router uses to classify a link path against a DeepLinkPaths table.
 * Each demands either an exact match or any case-insensitive substring, and every one returns
 * false for a null path.
 */
package pl.normerix.app.presentation.deeplink

import app.ui.extensions.extractPageName
import app.ui.extensions.hasLengthBetween
import app.ui.extensions.isDigitsOnly
import pl.normerix.app.data.market.Market

fun isAccountDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.ACCOUNT, raw)
}

/**
 * This is a substring match, so any path under the blog prefixes counts, such as an article page.
 * The router then opens the full link in a web view.
 */
fun isBlogDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.BLOG, raw)
}

fun isCardDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.HEBE_CARD, raw)
}

fun isCartDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.CART, raw)
}

fun isComplaintsDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.COMPLAINTS, raw)
}

/**
 * This substring match has no query check. The router asks isCouponDeepLink first, so this one
 * wins only when campaign_name is absent.
 */
fun isCouponsDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.COUPONS, raw)
}

fun isDeliveryDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.DELIVERY, raw)
}

fun isGetAppDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.GET_APP, raw)
}

fun isJoinToZenvaRaVipDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.JOIN_MY_HEBE, raw)
}

fun isLoginDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.LOGIN, raw)
}

/**
 * '/loyaltycoupons' also contains '/loyaltycoupon', so such paths satisfy the detail check too.
 * The router tests this one first to keep them on the list.
 */
fun isLoyaltyCouponsDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.LOYALTY_COUPONS, raw)
}

fun isLoyaltyHistoryDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.LOYALTY_HISTORY, raw)
}

fun isLoyaltyStatusDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.LOYALTY_STATUS, raw)
}

fun isMainPageDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.MAIN, raw)
}

fun isZenvaRaAccountDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.MY_HEBE_ACCOUNT, raw)
}

fun isNotificationsDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.NOTIFICATIONS, raw)
}

fun isOrdersDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.ORDERS, raw)
}

// A product link's page name is a purely numeric id of 6 to 18 characters.
fun isProductDeepLink(raw: String?, market: Market? = null): Boolean {
    // extractPageName receives the market's name as variant, or null when no market is given. A
    // null raw short-circuits to false.
    val id = raw?.extractPageName(variant = market?.name)
    return id != null && id.hasLengthBetween(6, 18) && id.isDigitsOnly()
}

fun isProfileDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.PROFILE, raw)
}

fun isRegisterDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.REGISTER, raw)
}

/**
 * Also requires a q parameter, which lets the router dereference it without a null check.
 */
fun isSearchDeepLink(raw: String?, query: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.SEARCH, raw) && query != null
}

fun isSetPasswordDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.SET_PASSWORD, raw)
}

fun isSettingsDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.SETTINGS, raw)
}

fun isShippingPaymentDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.SHIPPING_PAYMENT, raw)
}

/**
 * This is a substring match, so any page under the generic terms prefixes counts. isTermsDeepLink
 * claims the exact terms pages earlier.
 */
fun isTermsGenericDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyContains(DeepLinkPaths.TERMS_GENERIC, raw)
}

fun isWishListDeepLink(raw: String?): Boolean {
    return DeepLinkPaths.anyEquals(DeepLinkPaths.WISHLIST, raw)
}
