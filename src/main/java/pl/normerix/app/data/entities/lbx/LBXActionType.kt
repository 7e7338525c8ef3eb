/*
 * Action kinds, each paired with the hyphenated string held in value.
 */
package pl.normerix.app.data.entities.lbx

enum class LBXActionType(val value: String) {
    ADD_TO_CART("add-to-cart"),

    CLICK("click"),

    ADD_TO_WISHLIST("add-to-wishlist");
}
