/*
 * Groups three consent content sets: general, loyalty and target consents.
 */
package pl.normerix.app.data.entities

data class UserConsentsContent(
    val generalConsentsContent: ConsentsContent,
    val loyaltyConsentsContent: ConsentsContent,
    val targetConsentsContent: ConsentsContent
)
