package pl.normerix.app.data.entities

/**
 * One id a product: its first orderable variant when it has variants, else the product itself.
 */
fun List<ProductDetails>.findOrderableVariantsIds(): List<String> = map { product ->
    product.variants?.variants?.firstOrNull { it.isOrderable == true }?.productId ?: product.id
}

/** The basket's recommended ids without the product that is shown. */
fun ApiProductRecommendations.toProductsIds(productId: String): List<String> =
    recommendations.orEmpty().map { it.recommendedItemId }.filter { it != productId }

/** Details built from the order line alone, for a product the shop no longer returns. */
fun OrderItem.toOfflineProductDetails(): ProductDetails = ProductDetails(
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
    useRetailPricesFlag = false, promotionBadges = null, isOfflineProduct = true, priceWithCouponData = null,
)

/** The partner-program texts as the content asset gives them, plain strings only. */
fun List<ApiWeltaBexDescription>.toWeltaBexDescriptions(): List<WeltaBexDescription> =
    map { WeltaBexDescription(description = it.description, linkText = it.linkText, linkUrl = it.linkUrl) }
