/*
 * Lists the event values that OmnibusLarge passes to its click callback to say which price notice
 * was tapped.
 */
package pl.normerix.app.presentation.common.components.products.omnibus

enum class OmnibusEvent {
    DISCOUNT,
    DISCOUNT_GUEST,
    DISCOUNT_NOVELTY,
    CHEAPER_WITH_CARD_GUEST,
    CHEAPER_WITH_CARD_GUEST_LOWER_PRICE,
    RETAIL_PRICE,
    LOWEST_AND_REGULAR_PRICE
}
