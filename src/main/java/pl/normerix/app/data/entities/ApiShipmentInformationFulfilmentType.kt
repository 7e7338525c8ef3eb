/*
 * Fixed set of fulfilment type constants, with no catch-all entry for unlisted values.
 */
package pl.normerix.app.data.entities

enum class ApiShipmentInformationFulfilmentType {
    BODFS,
    BODFL,
    BODFP,
    BOSS_3PL,
    BOSS_STORE,
    BOPIS,
    BODFS_EXPRESS,
}
