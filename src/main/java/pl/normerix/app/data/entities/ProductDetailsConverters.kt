package pl.normerix.app.data.entities

import pl.normerix.app.data.market.Market

/** The sections a product-details call can expand; the app asks for all of them. */
enum class ApiProductsDetailsExpandOption(private val value: String) {
    AVAILABILITY("availability"),
    IMAGES("images"),
    PRICES("prices"),
    PROMOTIONS("promotions"),
    VARIATIONS("variations"),
    SET_PRODUCTS("set_products");

    fun id() = value
}

/** The list, sale, loyalty, mobile and retail prices of the given market. */
fun ApiProductPrices.forMarket(market: Market) = when (market) {
    Market.PL -> ApiProductsMappedPrices(plPrice ?: marketplacePrice, plSalePrice ?: marketplaceSalePrice, plLoyalPrice, plMobilePrice, plRetailPrice)
    Market.CZ -> ApiProductsMappedPrices(czPrice, czSalePrice, czLoyalPrice, czMobilePrice, czRetailPrice)
    Market.SK -> ApiProductsMappedPrices(skPrice, skSalePrice, skLoyalPrice, skMobilePrice, skRetailPrice)
}

private fun Market.currency(): AppCurrency = when (this) {
    Market.PL -> AppCurrency.PLN
    Market.CZ -> AppCurrency.CZK
    Market.SK -> AppCurrency.EUR
}

fun ApiProductsDetailsResponse.toProductsDetails(
    maximumOrderableQuantity: Int,
    isGuestSession: Boolean,
    retailPriceDisplayFlag: Boolean,
    market: Market,
): List<ProductDetails> = data.orEmpty().map {
    it.toProductDetails(maximumOrderableQuantity, isGuestSession, retailPriceDisplayFlag, market)
}

/** The first product of the answer; an answer without products fails with NoSuchElementException. */
fun ApiProductsDetailsResponse.toProductDetails(
    maximumOrderableQuantity: Int,
    isGuestSession: Boolean,
    retailPriceDisplayFlag: Boolean,
    market: Market,
): ProductDetails = toProductsDetails(maximumOrderableQuantity, isGuestSession, retailPriceDisplayFlag, market).first()

/**
 * A product can be ordered while it has a price and stock; its limit is the smaller of its own
 * maximum (or the site's) and the units in stock.
 */
fun ApiProductDetails.toProductDetails(
    maximumOrderableQuantity: Int,
    isGuestSession: Boolean,
    retailPriceDisplayFlag: Boolean,
    market: Market,
): ProductDetails {
    val marketPrices = prices?.forMarket(market)
    val stock = inventory?.ats
    val limit = minOf(maximumQuantity ?: maximumOrderableQuantity, stock?.toInt() ?: maximumOrderableQuantity)
    val marketplace = prices != null && prices.plPrice == null && prices.marketplacePrice != null
    return ProductDetails(
        id = id,
        shortId = shortId,
        name = name,
        htmlDescription = htmlLongDescription ?: htmlPageDescription,
        shortDescription = shortDescription,
        containsRichDescription = containsRichDescription,
        price = marketPrices?.price,
        specialPrice = marketPrices?.salePrice ?: marketPrices?.mobilePrice,
        currency = ApiCurrency.entries.firstOrNull { it.name == currency }?.toAppCurrency() ?: market.currency(),
        images = (imageGroups?.firstOrNull { it.viewType == "large" } ?: imageGroups?.firstOrNull())?.images.orEmpty().map { it.link },
        weight = weight,
        unitOfMeasure = unitOfMeasure,
        quantityInUnitOfMeasure = quantityInUnitOfMeasure,
        minOrderQuantity = minOrderQuantity,
        masterId = master?.masterId,
        variants = null,
        rating = rating?.toFloatOrNull() ?: 0f,
        reviewsCount = reviewsCount?.toIntOrNull() ?: 0,
        badge = ProductBadgeData(badgeText, isSalePromotion, isLoyalPromotion, marketPrices?.loyalPrice),
        additionalInformation = ProductAdditionalInformation(
            listOf("dermoTested" to dermoTested, "consumeWithin" to consumeWithin, "safetyWarnings" to safetyWarnings, "wayOfUse" to wayOfUse)
                .filter { it.second != null },
        ),
        ingredients = ingredients,
        isAvailable = marketPrices?.price != null && (stock ?: 0.0) > 0 && limit > 0,
        productSetId = productSetId,
        maximumQuantity = limit,
        defaultVariantId = defaultVariantId,
        brand = null,
        productPromotions = productPromotions?.map { ProductPromotion(it.link, it.calloutMsg, it.promotionalPrice, it.promotionId) },
        primaryCategoryId = null,
        stockLevel = stock?.toLong(),
        offerSource = if (marketplace) ProductOfferSource.MARKETPLACE else ProductOfferSource.HEBE,
        supplierInfo = null,
        isOnSalePromotion = isSalePromotion ?: false,
        isOnLoyalPromotion = isLoyalPromotion ?: false,
        isGuest = isGuestSession,
        omnibusPrice = null,
        retailPrice = marketPrices?.retailPrice,
        useRetailPricesFlag = retailPriceDisplayFlag,
        promotionBadges = null,
        priceWithCouponData = null,
    )
}

/** Details of an ordered product the catalogue no longer returns, built from the order line. */
fun OrderItem.toOfflineProductDetails() = ProductDetails(
    id = productId, shortId = null, name = name, htmlDescription = null, shortDescription = shortDescription,
    containsRichDescription = null, price = productSingleBasePrice ?: price, specialPrice = null,
    currency = AppCurrency.PLN, images = listOfNotNull(image), weight = null, unitOfMeasure = null,
    quantityInUnitOfMeasure = null, minOrderQuantity = null, masterId = null, variants = null, rating = 0f,
    reviewsCount = 0, badge = ProductBadgeData(null, null, null, null),
    additionalInformation = ProductAdditionalInformation(emptyList()), ingredients = null, isAvailable = false,
    productSetId = null, maximumQuantity = 0, defaultVariantId = null, brand = null, productPromotions = null,
    primaryCategoryId = null, stockLevel = null, offerSource = productOfferSource,
    supplierInfo = SupplierInfo(supplierName, supplierId, productOfferSource), isOnSalePromotion = false,
    isOnLoyalPromotion = false, isGuest = false, omnibusPrice = null, retailPrice = null,
    useRetailPricesFlag = false, promotionBadges = null, priceWithCouponData = null, isOfflineProduct = true,
)
