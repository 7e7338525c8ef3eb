/*
 * Lists the loyalty tiers that the status classes branch on.
 */
package pl.normerix.app.data.entities

enum class LoyaltyTier {
    REGULAR,
    VIP,
    EXTENDED_VIP,
    UNKNOWN
}
