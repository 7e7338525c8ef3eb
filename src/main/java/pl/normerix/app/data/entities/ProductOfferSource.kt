/*
 * Enumerates the four offer source values, with no fields or behaviour.
 */
package pl.normerix.app.data.entities

enum class ProductOfferSource {
    HEBE,
    MARKETPLACE,
    DROPSHIPPING,
    FBH
}
