package pl.normerix.app.data.entities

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
