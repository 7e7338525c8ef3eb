/*
 * Lists seven user event kinds; each constant's value holds a lowercase, hyphen-separated string
 * rather than the constant's own name.
 */
package pl.normerix.app.data.entities.delve

enum class ApiDelveEventType(val value: String) {
    HOME_PAGE_VIEW("home-page-view"),
    ADD_TO_CART("add-to-cart"),
    DETAIL_PAGE_VIEW("detail-page-view"),
    SHOPPING_CART_PAGE_VIEW("shopping-cart-page-view"),
    CATEGORY_PAGE_VIEW("category-page-view"),
    PURCHASE_COMPLETE("purchase-complete"),
    SEARCH("search");
}
