/*
 * Lists the custom parameter keys read from incoming deep links, each entry pairing a constant
 * with its lookup string.
 */
package pl.normerix.app.data.entities.oneLinkDeepLink

enum class OneLinkCustomParameters(val value: String) {
    STORE_ID("storeId"),
    COUNTRY_CODE("countryCode"),
    PROMO_ID("promotionId"),
    COUPON_ID("couponId"),
    QUERY("query"),
    PRODUCT_ID("productId"),
    CATEGORY_ID("categoryId"),
    URL("url"),
    CAMPAIGN_NAME("campaignName"),
    WEBVIEW(value = "webview"),
    SORT_OPTION(value = "sortingOption"),
}
