/*
 * Turns the shop's basket response into the app's Cart. toCart walks the basket's items and
 * shipments, and toCartItem and toCartShipment fill in the items and the main shipment.
 * adjustToBasket trims a reorder list against what a basket already holds. Missing numbers mostly
 * become 0.0 or false, and strings that match no enum entry fall back to a default entry.
 */
package pl.normerix.app.data.entities

import app.ui.extensions.JsonConfig

/**
 * The enum name is matched ignoring case, so "marketplace" and "MARKETPLACE" pick the same entry;
 * null or an unknown source gives HEBE.
 */
private fun String?.toOfferSource(): ProductOfferSource =
    ProductOfferSource.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: ProductOfferSource.HEBE

/**
 * Builds the app's cart from the basket, with each item joined to its product details (by product
 * id) where the details were found. Items are grouped into packages by shipment, in the order of
 * the basket's shipments.
 */
fun ApiBasket.toCart(jsonParser: JsonConfig, sitePreferences: SitePreferences, details: List<ProductDetails>): Cart {
    val currency = currency.toAppCurrency()
    val shipments = shipments.orEmpty()
    // One shipment from a non-Hebe supplier is enough to set the flag on every item and package,
    // so suppliers are then shown for all items.
    val containsMarketplace = shipments.any { !it.isHebeSupplier }
    // Details are matched by product id, and the first match wins. An item with no match is built
    // from the basket's data alone.
    val cartItems = items.orEmpty().map { item ->
        item.toCartItem(details.firstOrNull { it.id == item.productId }, currency, sitePreferences, containsMarketplace)
    }
    // index is 1-based: the second of three shipments gets index 2 and shipmentsCount 3.
    // shipmentsCount still counts shipments that the filter below drops for having no items.
    val packages = shipments.mapIndexed { index, shipment ->
        CartPackage(
            shipmentId = shipment.shipmentId,
            shipmentsCount = shipments.size,
            index = index + 1,
            productOfferSource = if (shipment.isHebeSupplier) ProductOfferSource.HEBE else ProductOfferSource.MARKETPLACE,
            supplierId = shipment.supplierId,
            supplierName = shipment.supplierName,
            cartContainsMarketplaceShipments = containsMarketplace,
        ) to cartItems.filter { it.shipmentId == shipment.shipmentId }
    }.filter { it.second.isNotEmpty() }.toMap()
    // Adjustments with a coupon code are summed per coupon, with codes compared ignoring case.
    // Adjustments without a code become order promotions.
    val adjustments = priceAdjustments.orEmpty()
    // The basket's shipmentId picks the shipment shown at checkout. When it is null or matches
    // none, the first shipment is used; with no shipments, the cart has no shipment.
    val mainShipment = shipments.firstOrNull { it.shipmentId == shipmentId } ?: shipments.firstOrNull()
    // remainingPaymentAmount falls back to totalPrice, so a basket without that field shows its
    // whole total as still to pay. hasNoAvailableProducts is false for an empty cart.
    return Cart(
        id = basketId,
        items = cartItems,
        itemsWithPackage = packages,
        totalPrice = totalPrice ?: 0.0,
        productTotalPrice = productTotalPrice ?: 0.0,
        shippingTotalPrice = shippingTotalPrice ?: 0.0,
        couponItems = couponItems.orEmpty().map { coupon ->
            CartCouponItem(
                code = coupon.code,
                couponItemId = coupon.couponItemId.orEmpty(),
                priceAdjustment = adjustments.filter { it.couponCode.equals(coupon.code, ignoreCase = true) }.sumOf { it.price },
                statusCode = CartCouponStatusCode.entries.firstOrNull { it.name == coupon.statusCode?.name } ?: CartCouponStatusCode.UNKNOWN,
                currency = currency,
            )
        },
        orderPromotions = adjustments.filter { it.couponCode == null }.map {
            // A percentage promotion keeps its discount amount (10 for 10%). Any other promotion
            // shows the adjustment price negated, so a price of -5.0 becomes 5.0.
            val percentage = it.appliedDiscount?.type.equals("percentage", ignoreCase = true)
            CartOrderPromotion(
                amount = if (percentage) it.appliedDiscount?.amount ?: 0.0 else -it.price,
                currency = currency,
                type = if (percentage) CartOrderPromotionType.PERCENTAGE else CartOrderPromotionType.AMOUNT,
            )
        },
        shipment = mainShipment?.toCartShipment(jsonParser, currency),
        isFulfilmentQualified = isFulfilmentQualified ?: false,
        paymentInstruments = paymentInstruments.orEmpty().map {
            // The type is found by matching its id to paymentMethod, with UNKNOWN when none
            // matches. The masked gift card number is preferred to the plain one.
            PaymentInstrument(
                amount = it.amount,
                paymentInstrumentId = it.paymentInstrumentId,
                paymentInstrumentType = PaymentInstrumentType.entries.firstOrNull { type -> type.id == it.paymentMethod }
                    ?: PaymentInstrumentType.UNKNOWN,
                paymentMethodId = it.paymentMethod,
                giftCardNumber = it.maskedGiftCardSerialNumber ?: it.giftCardSerialNumber,
                authorizationResult = null,
            )
        },
        remainingPaymentAmount = remainingPaymentAmount ?: totalPrice ?: 0.0,
        billingAddress = billingAddress?.let {
            CartBillingAddress(
                it.id, it.address1, it.address2, it.city, it.countryCode, it.companyName, it.firstName,
                it.lastName, it.phone, it.postalCode, it.suite, it.email, it.phonePrefix,
            )
        },
        tin = tin,
        invoiceRequired = invoiceRequired,
        loyaltyData = loyaltyData?.let {
            CartLoyaltyData(it.awardedDiamondsValue.toInt(), it.maxDiamondsValue, it.receiveNextDiamondAfter)
        },
        productSubTotalPrice = productSubTotalPrice,
        hasNoAvailableProducts = cartItems.isNotEmpty() && cartItems.none { it.isAvailable },
        payUConfigurationObjectId = payUConfigurationObjectId.orEmpty(),
        shipmentId = shipmentId ?: mainShipment?.shipmentId.orEmpty(),
        isFulfilmentQualifiedCandidate = isFulfilmentQualifiedCandidate ?: false,
        currency = currency,
        isGuest = customerInfo == null,
        partialFulfilmentConsent = partialFulfilmentConsent,
    )
}

private fun ApiBasketItem.toCartItem(
    details: ProductDetails?,
    currency: AppCurrency,
    sitePreferences: SitePreferences,
    containsMarketplace: Boolean,
): CartItem {
    // Product details win over the basket's inventory source here. This offer source is only used
    // in the SupplierInfo built when details are missing.
    val offerSource = details?.offerSource ?: inventorySource.toOfferSource()
    // Most fields prefer the basket's additionalDetails, but the name prefers the product details.
    // An item is available only when it has a price and its details, if any, say so; a priceless
    // item therefore shows 0.0 and is unavailable. The maximum quantity falls back to the site
    // preference.
    return CartItem(
        itemId = itemId,
        productId = productId,
        quantity = quantity,
        productName = details?.name ?: productName,
        price = price ?: 0.0,
        promoPrice = promoPrice,
        image = additionalDetails?.imageGroups?.firstOrNull()?.url ?: details?.images?.firstOrNull(),
        shortDescription = additionalDetails?.shortDescription ?: details?.shortDescription,
        isAvailable = price != null && (details?.isAvailable ?: true),
        availableToSellQuantity = additionalDetails?.ats?.toLong() ?: details?.stockLevel,
        maximumQuantity = additionalDetails?.maximumOrderableQuantity ?: details?.maximumQuantity
            ?: sitePreferences.maximumOrderableQuantity.toInt(),
        singleProductBasePrice = additionalDetails?.basePrice,
        primaryCategoryId = additionalDetails?.primaryCategoryId ?: details?.primaryCategoryId,
        brand = additionalDetails?.brand ?: details?.brand,
        shipmentId = shipmentId,
        supplierInfo = details?.supplierInfo ?: SupplierInfo(supplierName, supplierId, offerSource),
        colorVariant = null,
        missingQuantities = fulfilmentData?.missingQuantities?.toInt() ?: 0,
        currency = currency,
        productDetails = details,
        hideMissingQuantities = !sitePreferences.fulfilmentCheckEnabled,
        displaySupplier = containsMarketplace,
    )
}

/**
 * The shipping price comes from the shippingMethodPrices entry with the method's id, else the
 * method's own price, else 0.0. The pickup point id falls back to the store id.
 */
private fun ApiBasketShipment.toCartShipment(jsonParser: JsonConfig, currency: AppCurrency) = CartShipment(
    shippingAddress = shippingAddress?.let {
        CartShippingAddress(
            it.id, it.address1, it.address2, it.city, it.countryCode, it.firstName, it.lastName,
            it.phone, it.postalCode, it.email, it.phonePrefix, it.suite,
        )
    },
    shippingMethod = shippingMethod?.let { method ->
        ShippingMethod(
            id = method.id,
            name = method.name,
            price = shippingMethodPrices?.firstOrNull { it.id == method.id }?.price ?: method.price ?: 0.0,
            checkSize = method.checkSize ?: false,
            isExceedingPackageSize = method.isExceedingPackageSize ?: false,
            description = method.description,
            expressStore = null,
            exceedingPackageSizeMessage = method.exceedingPackageSizeMessage,
            type = ShippingMethodType.entries.firstOrNull { it.name.equals(method.shippingMethodType, ignoreCase = true) }
                ?: ShippingMethodType.UNKNOWN,
            codPaymentDisabled = method.codPaymentDisabled ?: false,
            currency = currency,
            carrierName = method.carrierName,
        )
    },
    pickupPointId = pickupPointId ?: storeId,
    pickupPointData = pickupPointData?.let { data ->
        runCatching { jsonParser.json.decodeFromString(ApiPickupPointData.serializer(), data) }.getOrNull()?.let {
            // pickupPointData arrives as a JSON string. If it does not decode, runCatching leaves
            // the pickup point data null instead of failing the whole cart.
            CartPickupPointData(it.id, it.name, it.locationExtraDescriptions, it.latitude, it.longitude)
        }
    },
)

/**
 * Keeps the reorder items that can still go into the basket: available products, each with its
 * quantity cut to what the product's limit leaves after the units already in the basket.
 */
fun adjustToBasket(reorderItems: List<ReorderItem>, basketItems: List<ApiBasketItem>?): List<ReorderItem> =
    reorderItems.mapNotNull { item ->
        val inBasket = basketItems.orEmpty().filter { it.productId == item.product.id }.sumOf { it.quantity }
        // The limit is reduced by the units on all basket lines of the product. With a limit of 6,
        // 4 in the basket and 5 wanted, the result is 2; with 6 already in the basket it is 0, and
        // the item is dropped.
        val quantity = minOf(item.quantity, item.product.maximumQuantity - inBasket)
        // An unavailable product is dropped whatever its quantity; a null basket list counts as
        // empty.
        if (item.product.isAvailable && quantity > 0) item.copy(quantity = quantity) else null
    }
