/*
 * Shared constants, fixed tutorial and benefit content, and small mapping helpers for the data
 * entities. The tutorial flows are built once as private values and are combined by
 * getTutorialFlow according to the card setting, while defaultTutorialFlows gives per-market
 * initial state for the same three places. The reorder helpers turn order, shipment or receipt
 * lines into ReorderItem lists and return null instead of an empty list.
 * updatePriceRangesSelections marks the refinement's price values that overlap the entered min–max
 * span.
 */
package pl.normerix.app.data.entities

import pl.normerix.app.R
import pl.normerix.app.data.market.Market

/**
 * Builds one TutorialFlowStates per Market entry, each listing the three tutorial places with the
 * flag set to false.
 */
fun defaultTutorialFlows() =
    Market.entries.map {
        TutorialFlowStates(
            listOf(
                TutorialFlowState(TutorialPlace.MAIN_PAGE, false),
                TutorialFlowState(TutorialPlace.PRODUCT, false),
                TutorialFlowState(TutorialPlace.MY_HEBE, false)
            ),
            it
        )
    }

const val MAXIMUM_ORDERABLE_QUANTITY_FALLBACK = 10.0

const val MINIMUM_CART_VALUE_FALLBACK = 1.0

const val LOYALTY_COUNTER_EXTENSION_DAYS_FALLBACK = 90

const val DEFAULT_SEARCH_SUGGESTION = "\" \""

const val SORTING_BEST_MACHES_ID = "best-matches"

const val BRANDS_PREFIX = "brands_"

/**
 * Only the first two benefits set isAvailableForZenvaRa; the others rely on the constructor's
 * default.
 */
val zenvaRaBenefits = listOf(
    ZenvaRaBenefit(R.string.my_hebe_benefits_fast_logistics, isAvailableForZenvaRa = true),
    ZenvaRaBenefit(R.string.my_team_benefits_quick_customer_support, isAvailableForZenvaRa = true),
    ZenvaRaBenefit(R.string.my_hebe_benefits_conscious_shopping),
    ZenvaRaBenefit(R.string.my_hebe_benefits_extra_personalization),
    ZenvaRaBenefit(R.string.my_hebe_benefits_before_others),
    ZenvaRaBenefit(R.string.my_hebe_benefits_attractive_prices),
    ZenvaRaBenefit(R.string.my_hebe_benefits_extra_communication),
    ZenvaRaBenefit(R.string.my_hebe_benefits_product_tests)
)

val cardTutorialContent =
    TutorialContent(
        R.drawable.ic_offline_card_tutorial,
        R.string.tutorial_card_title,
        R.string.tutorial_card_content
    )

private val mainPageFlow =
    TutorialFlow(
        TutorialPlace.MAIN_PAGE,
        listOf(
            TutorialContent(
                R.drawable.ic_tutorial_phone,
                R.string.tutorial_main_page_title,
                R.string.tutorial_main_page_content
            )
        )
    )

private val productFlow =
    TutorialFlow(
        TutorialPlace.PRODUCT,
        listOf(
            TutorialContent(
                R.drawable.ic_tutorial_opinion,
                R.string.tutorial_main_product_opinions_title,
                R.string.tutorial_main_product_opinions_content
            ),
            TutorialContent(
                R.drawable.ic_tutorial_share,
                R.string.tutorial_main_product_share_title,
                R.string.tutorial_main_product_share_content
            )
        )
    )

private val zenvaRaFlow =
    TutorialFlow(
        TutorialPlace.MY_HEBE,
        listOf(
            TutorialContent(
                R.drawable.ic_tutorial_card,
                R.string.tutorial_my_hebe_title,
                R.string.tutorial_my_hebe_content
            )
        )
    )

/**
 * Kotlin's setOf keeps insertion order, so iterating gives main page, product, then the ZenvaRa
 * flow.
 */
val tutorialFlows = setOf(mainPageFlow, productFlow, zenvaRaFlow)

/** The tutorial flows to show; with the main-page card on, the main page also explains the card. */
fun getTutorialFlow(isMainPageCardEnabled: Boolean): List<TutorialFlow> =
    if (isMainPageCardEnabled) {
        // copy leaves mainPageFlow untouched and returns a flow whose last step is the card
        // tutorial, for example one step plus the card gives two. The flow order matches
        // tutorialFlows.
        listOf(mainPageFlow.copy(steps = mainPageFlow.steps + cardTutorialContent), productFlow, zenvaRaFlow)
    } else {
        tutorialFlows.toList()
    }

val faqMainCategoryHeader = FaqMainCategoryHeader(R.string.main_category_header_title)

/** An online order's products with their details, to order again; null when there are none. */
fun List<Pair<OrderItem, ProductDetails>>.toReorderItems(): List<ReorderItem>? =
    map { (item, details) -> ReorderItem(details, item.quantity) }.takeIf { it.isNotEmpty() }

/** The products of an order's shipments (OMS), to order again; null when there are none. */
fun List<OrderShipmentWithProducts>.omsItemsToReorderItems(): List<ReorderItem>? =
    flatMap { it.products }.map { ReorderItem(it.details, it.orderItem.quantity) }.takeIf { it.isNotEmpty() }

/** The receipt's items that have product details, to order again; null when there are none. */
fun torveVexToReorderItems(items: List<Pair<TorveVexItem, ProductDetails?>>): List<ReorderItem>? =
    items.mapNotNull { (item, details) -> details?.let { ReorderItem(it, item.quantity) } }
        .takeIf { it.isNotEmpty() }

/** The rows of one main category's article list: each category's name, then its articles. */
fun flatMapCategoriesToFaqItems(mainCategory: FaqMainCategory): List<FaqItem> =
    mainCategory.categories.flatMap { listOf(FaqArticleCategoryHeader(it.name)) + it.articles }

fun ProductOfferSource.isHebeOrFBH() =
    this == ProductOfferSource.HEBE || this == ProductOfferSource.FBH

fun LoyaltyProgramStatus.toLoyaltyProgramTierStatus() =
    LoyaltyProgramTierStatus(this.loyaltyTier, this.maxLoyaltyPoints)

/**
 * values is indexed in parallel with ranges, so it needs at least ranges.size entries. When
 * minPrice is null, or is non-blank but not an integer, the existing selections stay as they are.
 */
fun PriceSearchRefinement.updatePriceRangesSelections(ranges: List<IntRange>) {
    this.minPrice?.let { priceMin ->
        val realMinPrice = priceMin.ifBlank { "0" }.toIntOrNull() ?: return@let
        // A missing or unparsable maxPrice falls back to the minimum, so the span is then a single
        // price.
        val realMaxPrice = maxPrice?.toIntOrNull() ?: realMinPrice

        // A range is selected if it contains either end, or if its last value lies strictly inside
        // the span. For example, with min 50 and max 200, the ranges 0..99 (contains 50), 100..149
        // (149 lies between 51 and 199) and 150..299 (contains 200) are selected, but 300..400 is
        // not.
        ranges.forEachIndexed { index, intRange ->
            this.values[index].isSelected =
                (realMinPrice in intRange || realMaxPrice in intRange) || (
                    realMinPrice + 1 <= intRange.last &&
                        intRange.last < realMaxPrice
                    )
        }
    }
}
