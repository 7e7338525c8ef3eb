package pl.normerix.app.data.entities

import pl.normerix.app.data.entities.cquotient.ApiRecommendations

/** A home-page row of chosen categories. */
data class FeaturedCategories(
    val id: String,
    val title: String,
    val categories: List<ShopCategory>,
) : HomePageContentBody

/** A home-page row of chosen brands (brand categories). */
data class FeaturedBrands(
    val id: String,
    val title: String,
    val brands: List<ShopCategory>,
) : HomePageContentBody

fun ApiShopCategory.toShopCategory(): ShopCategory = ShopCategory(
    id = id,
    name = name,
    subcategories = subcategories.toShopCategories(),
    bestsellersSubcategory = null,
    pageTitle = pageTitle,
    pageDescription = pageDescription,
    isBrand = isBrand,
    disableCategoryTitle = disableCategoryTitle,
    isSpecial = isSpecial,
    isPromotion = isPromotion,
    isPremium = isPremium,
    showInMenu = showInMenu,
    showInMobile = showInMobile,
    thumbnail = thumbnail,
    circleImage = circleImage,
    parentCategoryId = parentCategoryId,
    categoryHeader = CategoryHeader(imageMobileApp, descriptionMobileApp),
)

/** A missing list gives no categories. */
fun List<ApiShopCategory>?.toShopCategories(): List<ShopCategory> = this?.map { it.toShopCategory() }.orEmpty()

/** Missing texts become empty. */
fun ApiMobilePaperItem.toMobilePaperItem() = MobilePaperItem(title.orEmpty(), description.orEmpty(), imageUrl, link)

fun ApiInspirationItem.toInspirationItem() = InspirationItem(title.orEmpty(), categoryTitle.orEmpty(), imageUrl, articleUrl)

fun ApiHomepageBannerItem.toHomepageBannerItem(category: ShopCategory? = null) = HomepageBannerItem(imageUrl, link, category, landing)

/** A home-page row of products, with its "see more" link. */
data class FeaturedProducts(
    val id: String,
    val title: String,
    val products: List<ProductDetails>,
    val seeMoreVariant: SeeMore?,
) : HomePageContentBody {
    override fun isEmpty() = products.isEmpty()
}

/**
 * Where the block's "see more" leads: a promotion, a category, a list of products or a
 * recommender, checked in that order. Without a link text there is no "see more".
 */
fun ApiSeeMore.extractSeeMoreVariant(name: String? = null): SeeMore? {
    val text = seeMoreText ?: return null
    return when {
        seeMorePromotion != null -> SeeMore.Promotion(text, seeMorePromotion!!, name)
        seeMoreCategory != null -> SeeMore.Category(text, seeMoreCategory!!, name)
        !seeMoreProducts.isNullOrEmpty() -> SeeMore.Products(text, seeMoreProducts!!, name)
        seeMoreRecommender != null -> SeeMore.Recommender(text, seeMoreRecommender!!, name)
        else -> null
    }
}

/** The product ids a recommender answered with (the answer is keyed by recommender); none if it's absent. */
fun Map<String, ApiRecommendations>.toProductIds(recommender: String): List<String> =
    this[recommender]?.recs?.map { it.id }.orEmpty()

/** The home-page slot a content asset id names; UNKNOWN for any other id. */
fun String.toHomePageContentId(): HomePageContentId =
    HomePageContentId.entries.firstOrNull { it.id == this } ?: HomePageContentId.UNKNOWN
