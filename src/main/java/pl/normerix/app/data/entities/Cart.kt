/*
 * Holds one snapshot of a checkout cart and derives counts and amounts from its item lists and
 * price fields. The package-grouped map feeds the supplier checks, and the flat item list feeds
 * the total quantity.
 */
package pl.normerix.app.data.entities

data class Cart(
    val id: String,
    val items: List<CartItem>,
    val itemsWithPackage: Map<CartPackage, List<CartItem>>,
    val totalPrice: Double,
    val productTotalPrice: Double,
    val shippingTotalPrice: Double,
    val couponItems: List<CartCouponItem>,
    val orderPromotions: List<CartOrderPromotion>,
    val shipment: CartShipment?,
    val isFulfilmentQualified: Boolean,
    val paymentInstruments: List<PaymentInstrument>,
    val remainingPaymentAmount: Double,
    val billingAddress: CartBillingAddress?,
    val tin: String?,
    val invoiceRequired: Boolean?,
    val loyaltyData: CartLoyaltyData?,
    val productSubTotalPrice: Double?,
    val hasNoAvailableProducts: Boolean,
    val payUConfigurationObjectId: String,
    val shipmentId: String,
    val isFulfilmentQualifiedCandidate: Boolean,
    val currency: AppCurrency,
    val isGuest: Boolean,
    val partialFulfilmentConsent: Boolean?
) {
    /**
     * A cart whose lines all have quantity zero still counts as empty, because this sums units
     * rather than counting lines.
     */
    fun isEmpty(): Boolean {
        return itemsQuantity() == 0
    }

    fun cartPrice() = productTotalPrice

    /**
     * True as soon as any package key fails isHebeSupplier.
     */
    fun containsMarketplaceShipments() =
        itemsWithPackage.keys.filterNot { it.isHebeSupplier() }.any()

    fun itemsQuantity(): Int {
        return items.map { it.quantity }.sum()
    }

    /**
     * Only packages whose offer source passes isHebeOrFBH contribute units; all other packages are
     * skipped.
     */
    fun hebeItemsAmount(): Int {
        return itemsWithPackage.filterKeys { it.productOfferSource.isHebeOrFBH() }
            .values.flatten().map { it.quantity }.sum()
    }

    /**
     * Adding through BigDecimal avoids binary drift: 0.1 plus 0.2 gives 0.3 rather than
     * 0.30000000000000004.
     */
    fun paymentAmount(newItemPrice: Double?) =
        if (newItemPrice == null) {
            remainingPaymentAmount
        } else {
            (remainingPaymentAmount.toBigDecimal() + newItemPrice.toBigDecimal()).toDouble()
        }
}
