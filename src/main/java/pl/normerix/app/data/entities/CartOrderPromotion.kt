/*
 * Cart entry for an order-level discount, labelled as either a formatted price or a percentage.
 */
package pl.normerix.app.data.entities

data class CartOrderPromotion(
    val amount: Double,
    val currency: AppCurrency,
    val type: CartOrderPromotionType,
) : CartContent {

    fun label(): String = when (type) {
        CartOrderPromotionType.AMOUNT     -> this.currency.formatAsPrice(amount)
        // toInt truncates the fraction, so 12.7 shows as 12%.
        CartOrderPromotionType.PERCENTAGE -> "${amount.toInt()}%"
    }
}
