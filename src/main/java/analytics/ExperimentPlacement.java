/*
 * Enum of recommendation placements, each pairing a page key with a placement key and a filter
 * key. The getters return the three strings unchanged, so a caller can take every key for one
 * placement from a single constant.
 */
package analytics;

public enum ExperimentPlacement {
    HOME_PAGE("homePage", "recommendationsHomepageIntlPlacement", "recommendationsHomepageIntlFilter"),
    CART("cart", "recommendationsCartIntlPlacement", "recommendationsCartIntlFilter"),
    WISH_LIST("wishList", "recommendationsWishlistIntlPlacement", "recommendationsWishlistIntlFilter"),
    PRODUCT_PAGE("productPage", "recommendationsProductDetailsIntlPlacement", "recommendationsProductDetailsIntlFilter"),
    ADD_TO_CART("addToCart", "recommendationsAddedToCartIntlPlacement", "recommendationsAddedToCartIntlFilter"),
    BUY_IT_AGAIN("buyItAgain", "recommendationsBuyItAgainIntlPlacement", "recommendationsBuyItAgainIntlFilter"),
    PROMO_OF_THE_DAY("promoOfTheWeek", "recommendationsPromoOfTheDayIntlPlacement", "recommendationsPromoOfTheDayIntlFilter");

    /**
     * Kotlin EnumEntries list of all constants, built from values() once when the enum class
     * initializes.
     */
    private static final kotlin.enums.EnumEntries<?> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String filterKey;
    private final String pageKey;
    private final String placementKey;

    /**
     * Arguments arrive as page, placement, filter, matching the order in each constant above,
     * while the fields are declared in a different order, so keep the assignments matched by name
     * when editing.
     */
    ExperimentPlacement(String pageKey, String placementKey, String filterKey) {
        this.pageKey = pageKey;
        this.placementKey = placementKey;
        this.filterKey = filterKey;
    }

    public final String getFilterKey() {
        return this.filterKey;
    }

    public final String getPlacementKey() {
        return this.placementKey;
    }

    public final String getPageKey() {
        return this.pageKey;
    }
}
