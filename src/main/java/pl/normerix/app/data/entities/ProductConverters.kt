/*
 * Converts the shop API's product answers into ProductDetails for one market. The market decides
 * which price fields are read and which currency applies. toProductDetails derives the special
 * price and the orderable maximum from those prices and the stock. The list and single-product
 * variants run every product through it with the same site settings, guest state and market.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.data.market.Market

/** What a product request asks the shop API to add to each product (the `expand` parameter). */
enum class ApiProductsDetailsExpandOption(private val value: String) {
    PRICES("prices"),
    IMAGES("images"),
    VARIATIONS("variations"),
    PROMOTIONS("promotions"),
    AVAILABILITY("availability");

    /**
     * Gives the lowercase text sent in the expand parameter.
     */
    fun id() = value
}

/** One market's price books: list (regular), sale, loyal (members) and retail prices. */
private class MarketPrices(val list: Double?, val sale: Double?, val loyal: Double?, val mobile: Double?, val retail: Double?)

/**
 * Null prices give an all-null set. PL, the else branch, falls back to the marketplace list and
 * sale prices when its own are missing, while CZ and SK have no fallback.
 */
private fun ApiProductPrices?.forMarket(market: Market): MarketPrices = when {
    this == null -> MarketPrices(null, null, null, null, null)
    market == Market.CZ -> MarketPrices(czPrice, czSalePrice, czLoyalPrice, czMobilePrice, czRetailPrice)
    market == Market.SK -> MarketPrices(skPrice, skSalePrice, skLoyalPrice, skMobilePrice, skRetailPrice)
    else -> MarketPrices(plPrice ?: marketplacePrice, plSalePrice ?: marketplaceSalePrice, plLoyalPrice, plMobilePrice, plRetailPrice)
}

/**
 * This when is exhaustive over Market, so a new market won't compile until it gets a currency
 * here. SK is priced in euro.
 */
private fun Market.currency(): AppCurrency = when (this) {
    Market.PL -> AppCurrency.PLN
    Market.CZ -> AppCurrency.CZK
    Market.SK -> AppCurrency.EUR
}

/**
 * The product as the app shows it. The lowest of the sale and mobile prices is the special price;
 * a loyal price counts for a signed-in customer only (a guest sees it on the badge). The
 * orderable quantity is the smallest of the product's own limit, the stock and the site's limit.
 */
fun ApiProductDetails.toProductDetails(
    maximumOrderableQuantity: Int,
    isGuest: Boolean,
    useRetailPrices: Boolean,
    market: Market,
): ProductDetails {
    // This local shadows the receiver's prices field for the rest of the function.
    val prices = prices.forMarket(market)
    val currency = market.currency()
    // The loyal price counts only when isLoyalPromotion is exactly true; null or false drops it.
    val loyalPrice = prices.loyal.takeIf { isLoyalPromotion == true }
    // Worked example: sale 20, mobile 18 and loyal 15 give 15 for a signed-in customer and 18 for
    // a guest, as long as the list price is above that or missing. A minimum not below the list
    // price, e.g. 25 against a list price of 25, gives no special price.
    val specialPrice = listOfNotNull(prices.sale, prices.mobile, loyalPrice.takeIf { !isGuest })
        .minOrNull()?.takeIf { prices.list == null || it < prices.list }
    // Stock stays null when the product has no inventory data, and then it doesn't limit the
    // maximum.
    val stock = inventory?.ats?.toLong()
    // Nulls are skipped, and the site limit is always present, so min() never sees an empty list.
    // E.g. own limit 5, stock 3 and site limit 10 give 3; a stock of 0 gives 0 and makes the
    // product unavailable.
    val maximum = listOfNotNull(maximumQuantity, stock?.toInt(), maximumOrderableQuantity).min()
    // Image links from all groups are flattened with duplicates removed. The badge gets the loyal
    // price regardless of isGuest, which is how a guest still sees it.
    return ProductDetails(
        id = id,
        shortId = shortId,
        name = name,
        htmlDescription = htmlLongDescription ?: htmlPageDescription,
        shortDescription = shortDescription,
        containsRichDescription = containsRichDescription,
        price = prices.list,
        specialPrice = specialPrice,
        currency = currency,
        images = imageGroups.orEmpty().flatMap { group -> group.images.map { it.link } }.distinct(),
        weight = weight,
        unitOfMeasure = unitOfMeasure,
        quantityInUnitOfMeasure = quantityInUnitOfMeasure,
        minOrderQuantity = minOrderQuantity,
        masterId = master?.masterId,
        variants = ProductVariantMapper.toProductVariant(id, currency, variants, variationAttributes),
        rating = rating?.toFloatOrNull() ?: 0f,
        reviewsCount = reviewsCount?.toIntOrNull() ?: 0,
        badge = ProductBadgeData(badgeText, isSalePromotion, isLoyalPromotion, prices.loyal),
        additionalInformation = ProductAdditionalInformation(
            listOf(
                "product_dermo_tested" to dermoTested,
                "product_consume_within" to consumeWithin,
                "product_way_of_use" to wayOfUse,
                "product_safety_warnings" to safetyWarnings,
            ),
        ),
        ingredients = ingredients,
        isAvailable = maximum > 0,
        productSetId = productSetId,
        maximumQuantity = maximum,
        defaultVariantId = defaultVariantId,
        brand = brand,
        productPromotions = productPromotions?.map { ProductPromotion(it.link, it.calloutMsg, it.promotionalPrice, it.promotionId) },
        primaryCategoryId = null,
        stockLevel = stock,
        offerSource = ProductOfferSource.HEBE,
        supplierInfo = null,
        isOnSalePromotion = isSalePromotion == true,
        isOnLoyalPromotion = isLoyalPromotion == true,
        isGuest = isGuest,
        omnibusPrice = null,
        retailPrice = prices.retail,
        useRetailPricesFlag = useRetailPrices,
        promotionBadges = PromotionBadges(
            verticalBadges = listOfNotNull(
                ProductVerticalBadges.NOVELTY.takeIf { isNovelty == true },
                ProductVerticalBadges.LOYAL_PROMOTION.takeIf { isLoyalPromotion == true },
                ProductVerticalBadges.ONLY_IN_HEBE.takeIf { isOnlyInHebe == true },
            ),
            horizontalBadges = null,
            everyoneBadge = null,
        ),
        priceWithCouponData = null,
    )
}

/**
 * Every product in the answer is converted with the same settings, and a missing data list gives
 * an empty list.
 */
fun ApiProductsDetailsResponse.toProductsDetails(
    maximumOrderableQuantity: Int,
    isGuest: Boolean,
    useRetailPrices: Boolean,
    market: Market,
): List<ProductDetails> = data.orEmpty().map { it.toProductDetails(maximumOrderableQuantity, isGuest, useRetailPrices, market) }

/** The first product of the answer; it fails when the answer holds none. */
fun ApiProductsDetailsResponse.toProductDetails(
    maximumOrderableQuantity: Int,
    isGuest: Boolean,
    useRetailPrices: Boolean,
    market: Market,
): ProductDetails = toProductsDetails(maximumOrderableQuantity, isGuest, useRetailPrices, market).first()
