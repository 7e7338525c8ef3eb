/*
 * Pairs each of four content placements with the fixed string identifier held in value.
 */
package pl.normerix.app.data.entities.delve

enum class ApiDelveContentAssetId(val value: String) {
    ADD_TO_CART("mobile-featured-popupreco"),
    CART("mobile-featured-cartreco"),
    WISH_LIST("mobile-featured-wishlistreco"),
    PRODUCT_DETAILS("mobile-featured-PDPreco");
}
