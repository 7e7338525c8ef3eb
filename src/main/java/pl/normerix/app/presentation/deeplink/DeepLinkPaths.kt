/*
 * Holds the link path tables that DeepLinkRouter and InternalDeepLinkBuilder work from, plus the
 * two matching helpers. Most tables list one path per market in PL, CZ, SK order, and the builder
 * picks an entry by that position. The router tests a table either by exact match or by
 * case-insensitive substring, so which helper a check uses changes what a table accepts.
 */
package pl.normerix.app.presentation.deeplink

object DeepLinkPaths {
    /**
     * Position 0 is the PL path, 1 is CZ and 2 is SK. Keep that order in every three-entry table,
     * because InternalDeepLinkBuilder indexes by it.
     */
    val BASE = listOf("/", "/cz/", "/sk/")
    val PROMOTIONS = listOf("/promocje/", "/cz/akce/", "/sk/akcie/")
    val REGISTER = listOf("/register", "/cz/register", "/sk/register")
    val LOGIN = listOf("/login", "/cz/login", "/sk/login")
    val SEARCH = listOf("/search", "/cz/search", "/sk/search")
    val WISHLIST = listOf("/wishlist", "/cz/wishlist", "/sk/wishlist")
    val CONTACT = listOf("/kontakt", "/cz/contactus", "/sk/contactus")
    /**
     * This table has six entries, and only the first three follow the per-market order. Building a
     * link from it therefore never yields the last three.
     */
    val COMPLAINTS = listOf(
        "/reklamacje-zwroty.html",
        "/cz/predpisy/reklamace-a-vraceni.html",
        "/sk/predpisy/reklamace-a-vraceni.html",
        "/complaintsAndRefunds",
        "/cz/complaintsAndRefunds",
        "/sk/complaintsAndRefunds"
    )
    val DELIVERY = listOf("/dostawa-platnosc.html", "/cz/doprava/", "/sk/doprava/")
    /**
     * This table shares its CZ and SK entries with TERMS_GENERIC. The router checks it by exact
     * match first, so '/cz/predpisy/' lands here while '/cz/predpisy/abc' falls through to
     * TERMS_GENERIC.
     */
    val TERMS = listOf(
        "/regulaminy/regulamin-drogerii-internetowej-hebe.html",
        "/cz/predpisy/",
        "/sk/predpisy"
    )
    val TERMS_GENERIC = listOf("/regulaminy/", "/cz/predpisy/", "/sk/predpisy")
    val CART = listOf("/cart", "/cz/cart", "/sk/cart")
    val ORDERS = listOf("/orders", "/cz/orders", "/sk/orders")
    val ACCOUNT = listOf("/account", "/cz/account", "/sk/account")
    val PROFILE = listOf("/profile", "/cz/profile", "/sk/profile")
    val SETTINGS = listOf("/settings", "/cz/settings", "/sk/settings")
    val MAIN = listOf("/main", "/cz/main", "/sk/main")
    val BRANDS = listOf("/marki", "/cz/znacky", "/sk/znacky")
    val HEBE_CARD = listOf("/hebecard", "/cz/hebecard", "/sk/hebecard")
    /**
     * Single-entry tables match only the PL path. InternalDeepLinkBuilder returns null for CZ or
     * SK here, because index 1 or 2 is out of bounds.
     */
    val JOIN_MY_HEBE = listOf("/karta-hebe.html")
    val GET_APP = listOf("/pobierz-aplikacje.html")
    val BLOG = listOf("/blog", "/cz/blog", "/sk/blog")
    val ADD_PRODUCT_REVIEW = listOf("/add-product-review.html")
    val COUPONS = listOf("/coupons", "/cz/coupons", "/sk/coupons")
    val NOTIFICATIONS = listOf("/notifications", "/cz/notifications", "/sk/notifications")
    val STORES = listOf("/sklepy", "/cz/stores", "/sk/stores")
    val CATEGORY = listOf("/kategoria/", "/cz/kategoria/", "/sk/kategoria/")
    val SET_PASSWORD = listOf("/setpassword", "/cz/setpassword", "/sk/setpassword")
    val MY_HEBE_ACCOUNT = listOf("/zenvara", "/cz/zenvara", "/sk/zenvara")
    val LOYALTY_COUPONS = listOf("/loyaltycoupons", "/cz/loyaltycoupons", "/sk/loyaltycoupons")
    val LOYALTY_COUPON_DETAILS = listOf("/loyaltycoupon", "/cz/loyaltycoupon", "/sk/loyaltycoupon")
    val LOYALTY_HISTORY = listOf("/loyaltyhistory", "/cz/loyaltyhistory", "/sk/loyaltyhistory")
    val LOYALTY_PROGRAM = listOf("/my-hebe.html", "/cz/my-hebe.html", "/sk/my-hebe.html")
    val LOYALTY_STATUS = listOf("/loyaltyProgram", "/cz/loyaltyProgram", "/sk/loyaltyProgram")
    val SHIPPING_PAYMENT =
        listOf("/shippingAndPaymentMethods", "/cz/shippingAndPaymentMethods", "/sk/shippingAndPaymentMethods")

    /**
     * Returns true when raw contains any entry, ignoring case, and false for a null raw. Since
     * '/blog' already sits inside '/cz/blog', the first entry alone matches all three blog paths.
     */
    fun anyContains(paths: List<String>, raw: String?): Boolean = paths.any { raw?.contains(it, ignoreCase = true) == true }

    /**
     * This is an exact, case-sensitive match, and a null raw gives false. A trailing slash or
     * extra text makes '/cart/' miss '/cart'.
     */
    fun anyEquals(paths: List<String>, raw: String?): Boolean = paths.any { raw == it }
}
