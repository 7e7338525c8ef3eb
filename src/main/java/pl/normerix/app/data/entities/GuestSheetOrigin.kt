/*
 * Declares GuestSheetOrigin, an enum with exactly two constants, DEFAULT and PRODUCT.
 */
package pl.normerix.app.data.entities

enum class GuestSheetOrigin {
    DEFAULT,
    PRODUCT
}
