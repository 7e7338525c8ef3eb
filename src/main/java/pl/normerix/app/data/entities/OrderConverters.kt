/*
 * Converts the shop's order answers into the app's Order model. toOrder derives the order status
 * from the order extension checks, then maps items, payment instruments and shipments. The
 * shipping address and method for the whole order come from the first shipment only. Shipments get
 * their items by matching each item's shipmentId, so items have to be mapped before shipments.
 * Shipping method type strings are matched to enum names with hyphens read as underscores, and the
 * same matcher is also public for other callers.
 */
package pl.normerix.app.data.entities

import app.ui.extensions.isCancelledOrFailed
import app.ui.extensions.isCompletedAndClosed
import app.ui.extensions.isInProgress
import app.ui.extensions.isReturned
import app.ui.extensions.isSelfShipped
import app.ui.extensions.isShipmentNotStarted
import app.ui.extensions.isShipmentPending

/** The customer's orders as the shop lists them, in its order. */
fun toOrders(apiOrders: ApiOrders): List<Order> = apiOrders.data.orEmpty().map { it.toOrder() }

/**
 * A returned order counts as returned first, then cancelled, completed (sent) and in progress, as
 * the order extensions decide; an order that is none of them has no status.
 */
fun ApiOrder.toOrder(): Order {
    // Items are mapped once here and handed to every shipment, which keeps only those whose
    // shipment id matches its own.
    val items = productItems.map { it.toOrderItem() }
    // The first true check wins, so an order that is both returned and cancelled becomes RETURNED.
    // Reordering these branches changes the status shown for such overlapping orders.
    val orderStatus = when {
        isReturned() -> OrderStatus.RETURNED
        isCancelledOrFailed() -> OrderStatus.CANCELED
        isCompletedAndClosed() -> OrderStatus.SENT
        isInProgress() -> OrderStatus.IN_PROGRESS
        else -> null
    }
    return Order(
        orderNumber = orderNumber,
        creationDate = creationDate,
        status = orderStatus,
        isReturned = isReturned(),
        productsPrice = productsPrice,
        shippingPrice = shippingPrice,
        totalPrice = totalPrice,
        taxTotal = taxTotal,
        currency = currency.toAppCurrency(),
        productItems = items,
        paymentInstruments = paymentInstruments.map { it.toPaymentInstrument() },
        paymentMethodName = paymentMethodName,
        paymentMethodImage = paymentMethodImage,
        shipments = shipments.mapIndexed { index, shipment -> shipment.toOrderShipment(index, shipments.size, items) },
        badgeText = summaryDetails?.badgeText,
        pickupPointId = pickupPointId,
        storeId = storeId,
        invoiceRequired = invoiceRequired == true,
        taxIdentificationNumber = taxIdentificationNumber,
        billingAddress = billingAddress?.let {
            CartBillingAddress(
                it.id, it.address1, it.address2, it.city, it.countryCode, it.companyName, it.firstName,
                it.lastName, it.phone, it.postalCode, it.suite, it.email, it.phonePrefix,
            )
        },
        partialFulfilmentConsent = if (partialFulfilmentConsent == true) PartialFulfilmentConsent.AGREED else PartialFulfilmentConsent.DISAGREED,
        shippingAddress = shipments.firstOrNull()?.shippingAddress?.let {
            // Only the first shipment's address and method stand for the whole order; an order
            // with no shipments gets null for both.
            OrderShipmentAddress(
                it.firstName, it.lastName, it.email, it.phoneNumber, it.address1, it.address2, it.suite,
                it.city, it.postalCode, it.phonePrefix,
            )
        },
        shippingMethod = shipments.firstOrNull()?.shippingMethod?.let {
            OrderShippingMethod(it.id, it.name, it.shippingMethodType.toShippingMethodType())
        },
        createdBy = createdBy,
    )
}

/**
 * The order answer carries no image or short description, so both stay null. The inventory source
 * is matched to a ProductOfferSource name ignoring case (e.g. "hebe" matches HEBE), and a missing
 * or unmatched source gives HEBE.
 */
private fun ApiOrderItem.toOrderItem() = OrderItem(
    productId = productId,
    name = name,
    price = price,
    quantity = quantity,
    productSingleBasePrice = basePrice,
    shipmentId = shipmentId,
    image = null,
    shortDescription = null,
    productOfferSource = ProductOfferSource.entries.firstOrNull { it.name.equals(inventorySource, ignoreCase = true) }
        ?: ProductOfferSource.HEBE,
    supplierId = supplierId,
    supplierName = supplierDetails?.supplierName,
)

/**
 * The type is the entry whose id equals the payment method id exactly, case-sensitively, else
 * UNKNOWN. The masked gift card number is preferred over the plain one.
 */
private fun ApiPaymentInstrument.toPaymentInstrument() = PaymentInstrument(
    amount = amount,
    paymentInstrumentId = paymentInstrumentId,
    paymentInstrumentType = PaymentInstrumentType.entries.firstOrNull { it.id == paymentMethod } ?: PaymentInstrumentType.UNKNOWN,
    paymentMethodId = paymentMethod,
    giftCardNumber = maskedGiftCardSerialNumber ?: giftCardSerialNumber,
    authorizationResult = authorizationResult?.let {
        // The third argument is true whenever a continue URL exists; the fourth is true only when
        // the error flag is exactly true, so a null error counts as no error.
        PaymentInstrumentAuthorizationResult(it.redirectUrl, it.continueUrl, it.continueUrl != null, it.error == true)
    },
)

/**
 * A shipment not started yet is new, a pending one in progress; any other shipment has been sent.
 * The shop's own shipments name the shop as supplier.
 */
private fun ApiOrderShipment.toOrderShipment(index: Int, count: Int, items: List<OrderItem>): OrderShipment {
    // Items belong here when their shipmentId equals this shipment's id. productsCount sums their
    // quantities, e.g. lines of 2 and 3 pieces give 5.
    val shipmentItems = items.filter { it.shipmentId == id }
    return OrderShipment(
        id = id,
        name = shippingMethod.name,
        trackingLink = trackingLink,
        trackingNumber = trackingNumber,
        fulfilmentOrderType = shippingMethod.fulfilmentOrderType,
        supplierId = supplierId,
        supplierName = if (isHebeSupplier) SupplierName.HEBE else SupplierName(SupplierName.MARKETPLACE.titleRes, supplierDetails?.name),
        shipmentType = if (isHebeSupplier) ProductOfferSource.HEBE else ProductOfferSource.MARKETPLACE,
        leadTime = supplierDetails?.leadTime,
        productsCount = shipmentItems.sumOf { it.quantity },
        index = index,
        shipmentsCount = count,
        status = when {
            // A shipment not started wins over pending. A self-shipped one is in progress too, and
            // anything else counts as sent.
            isShipmentNotStarted() -> OrderShipmentStatus.CREATED
            isShipmentPending() || isSelfShipped() -> OrderShipmentStatus.IN_PROGRESS
            else -> OrderShipmentStatus.SENT
        },
        shippingOrderNumber = shippingOrderNumber,
        items = shipmentItems,
        shippingMethodType = shippingMethod.shippingMethodType.toShippingMethodType(),
    )
}

/**
 * Hyphens become underscores and case is ignored, so "pick-up" is compared as "pick_up" against
 * each entry name. A null string matches no entry and gives UNKNOWN.
 */
fun String?.toShippingMethodType() =
    ShippingMethodType.entries.firstOrNull { it.name.equals(this?.replace("-", "_"), ignoreCase = true) } ?: ShippingMethodType.UNKNOWN

/** A basket's payment instruments as the app's; a basket without any gives an empty list. */
fun List<ApiPaymentInstrument>?.toPaymentInstruments(): List<PaymentInstrument> = orEmpty().map { it.toPaymentInstrument() }
