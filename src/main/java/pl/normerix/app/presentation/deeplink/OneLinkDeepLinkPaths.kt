/*
 * Holds the URL path strings that deep links are matched against, plus a comparison helper.
 */
package pl.normerix.app.presentation.deeplink

object OneLinkDeepLinkPaths {

    /**
     * Despite its name, this is one exact, case-sensitive comparison; a null other gives false.
     */
    fun anyEquals(paths: String, other: String?) = paths == other

    const val MAIN = "/dashboard"
    const val WEBVIEW = "/webview"
    const val CATEGORY = "/category"
    const val PRODUCT_DETAILS = "/productDetails"
    const val BRANDS = "/brands"
    const val PROMOTIONS = "/promotions"
    const val LOYALTY_PROGRAM = "/meetZenvaRa"
    const val TERMS = "/terms"
    const val CONTACT = "/contactUs"
    const val STORES = "/stores"
    const val LOYALTY_COUPON_DETAILS = "/couponDetails"
}
